/*
 * Checks PropertiesConfigLoader.load against a temporary folder. With no file it must create the
 * file and its missing parent folder, write the default keys and return the defaults. With an
 * existing file it must read the given keys and fall back for blank or absent values.
 */
package com.alvera.invisibledeathmessages.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PropertiesConfigLoaderTest {
    @TempDir
    Path folder;

    @Test
    void firstUseWritesAndReturnsTheDefaults() throws IOException {
        // The config subfolder does not exist yet, so load must create it before writing.
        Path file = folder.resolve("config").resolve("invisibledeathmessages.properties");

        DeathMessageConfig config = PropertiesConfigLoader.load(file);

        // The written file is read back with java.util.Properties, so the check covers what
        // reached disk and not only the returned object.
        Properties written = new Properties();
        try (Reader reader = Files.newBufferedReader(file)) {
            written.load(reader);
        }
        assertEquals("true", written.getProperty("server-side-only"));
        assertEquals("<victim> died", written.getProperty("fallback-death-message"));
        assertEquals("true", written.getProperty("check-potion-invisibility"));
        assertEquals("An invisible player", config.invisibleVictimName());
        assertTrue(config.preserveOriginalWording() && config.useEntityInvisible() && config.checkPotionInvisibility());
    }

    @Test
    void existingFileIsReadWithBlankAndMistypedValuesFallingBack() throws IOException {
        Path file = folder.resolve("invisibledeathmessages.properties");
        // The killer name is only spaces, "yes" is not a Java boolean literal, and
        // check-potion-invisibility is left out.
        Files.writeString(file, "invisible-victim-name=A ghost\ninvisible-killer-name=  \n"
                + "use-entity-invisible=false\npreserve-original-wording=yes\n");

        DeathMessageConfig config = PropertiesConfigLoader.load(file);

        assertEquals("A ghost", config.invisibleVictimName());
        // A value of only spaces gives the default killer name, not the spaces.
        assertEquals("an invisible player", config.invisibleKillerName());
        assertFalse(config.useEntityInvisible());
        // "yes" reads as false here, not as the default true.
        assertFalse(config.preserveOriginalWording());
        // The absent key keeps its default of true.
        assertTrue(config.checkPotionInvisibility());
    }
}
