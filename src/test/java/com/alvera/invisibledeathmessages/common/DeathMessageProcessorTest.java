/*
 * Checks DeathMessageProcessor, mostly with its default config. The name of an invisible victim or
 * killer is swapped for a placeholder while the rest of the wording stays. A fallback template is
 * filled in when no name can be found in the message. A message goes through unchanged when
 * neither side is invisible.
 */
package com.alvera.invisibledeathmessages.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class DeathMessageProcessorTest {
    /**
     * Steve's display name differs from his name, so the tests can match either form; Alex has the
     * same name for both.
     */
    private static final PlayerReference STEVE = new PlayerReference("Steve", "Captain");
    private static final PlayerReference ALEX = new PlayerReference("Alex", "Alex");

    private final DeathMessageProcessor processor = new DeathMessageProcessor(DeathMessageConfig.defaults());

    @Test
    void invisibleNamesAreHiddenWithTheWordingKept() {
        assertEquals("An invisible player was slain by Alex",
                processor.process("Steve was slain by Alex", STEVE, true, ALEX, false));
        // Only the display name appears in this message, and it is still replaced; a null killer
        // is accepted.
        assertEquals("An invisible player drowned", processor.process("Captain drowned", STEVE, true, null, false));
        assertEquals("Steve was slain by an invisible player",
                processor.process("Steve was slain by Alex", STEVE, false, ALEX, true));
        // The whole display name, prefix included, is expected to vanish, not just the "Steve"
        // inside it.
        assertEquals("An invisible player fell from a high place", processor.process(
                "[VIP] Steve fell from a high place", new PlayerReference("Steve", "[VIP] Steve"), true, null, false));
    }

    @Test
    void templateIsUsedWhenTheWordingCannotBeKept() {
        // "You died" holds neither name, so the default template is used, giving "An invisible
        // player died"; null and blank messages take the same path.
        assertEquals("An invisible player died", processor.process("You died", STEVE, true, null, false));
        assertEquals("An invisible player died", processor.process(null, STEVE, true, null, false));
        assertEquals("An invisible player died", processor.process("  ", STEVE, true, null, false));
        // With this config the template is used even though the message holds both names, and the
        // null name fields still yield the default lowercase killer placeholder.
        DeathMessageProcessor templateOnly = new DeathMessageProcessor(
                new DeathMessageConfig(null, null, "<killer> got <victim>", false, true, true));
        assertEquals("an invisible player got Steve",
                templateOnly.process("Steve was slain by Alex", STEVE, false, ALEX, true));
        // A victim with neither a name nor a display name shows as "unknown" in the template.
        assertEquals("an invisible player got unknown",
                templateOnly.process(null, new PlayerReference(null, null), false, ALEX, true));
    }

    @Test
    void messageIsUntouchedWhenNobodyIsInvisible() {
        assertEquals("Steve was slain by Alex", processor.process("Steve was slain by Alex", STEVE, false, ALEX, false));
        // A null message with nobody invisible stays null rather than being filled from the
        // template.
        assertNull(processor.process(null, STEVE, false, null, false));
    }
}
