/*
 * Rewrites a plain-text death message so the names of invisible players are hidden. process()
 * first tries to replace the names inside the original wording, display name before plain name. It
 * falls back to filling the configured template when that option is off, the original is null or
 * blank, or no name matched. A message with no invisible participant comes back unchanged.
 */
package com.alvera.invisibledeathmessages.common;

public final class DeathMessageProcessor {
    private final DeathMessageConfig config;

    public DeathMessageProcessor(DeathMessageConfig config) {
        this.config = config;
    }

    public String process(
            String originalMessage,
            PlayerReference victim,
            boolean victimInvisible,
            PlayerReference killer,
            boolean killerInvisible) {
        if (!victimInvisible && !killerInvisible) {
            return originalMessage;
        }

        // Example: victim Steve with display name "[VIP] Steve", invisible killer Alex, and the
        // message "[VIP] Steve was slain by Alex" becomes "[VIP] Steve was slain by an invisible
        // player".
        if (config.preserveOriginalWording() && originalMessage != null && !originalMessage.isBlank()) {
            String sanitizedOriginal = originalMessage;
            if (victimInvisible) {
                sanitizedOriginal = hidePlayerName(sanitizedOriginal, victim, config.invisibleVictimName());
            }
            if (killerInvisible && killer != null) {
                sanitizedOriginal = hidePlayerName(sanitizedOriginal, killer, config.invisibleKillerName());
            }

            // An unchanged result means neither name was found, so the template is used instead of
            // the untouched original.
            if (!sanitizedOriginal.equals(originalMessage)) {
                return sanitizedOriginal;
            }
        }

        // Template fill: with the defaults and an invisible victim this yields "An invisible
        // player died". A visible participant gets its plain name, and a missing one gets
        // "unknown".
        return config.fallbackDeathMessage()
                .replace("<victim>", victimInvisible ? config.invisibleVictimName() : safeName(victim))
                .replace("<killer>", killerInvisible ? config.invisibleKillerName() : safeName(killer));
    }

    private String hidePlayerName(String message, PlayerReference player, String replacement) {
        if (player == null) {
            return message;
        }

        String sanitized = message;
        // The display name is replaced first, so one that contains the plain name, such as
        // "[VIP] Steve", is hidden whole.
        if (player.displayName() != null && !player.displayName().equals(player.name())) {
            sanitized = replaceIfPresent(sanitized, player.displayName(), replacement);
        }
        return replaceIfPresent(sanitized, player.name(), replacement);
    }

    private static String replaceIfPresent(String message, String needle, String replacement) {
        if (needle == null || needle.isBlank()) {
            return message;
        }
        return message.replace(needle, replacement);
    }

    private static String safeName(PlayerReference player) {
        return player == null || player.name() == null || player.name().isBlank()
                ? "unknown"
                : player.name();
    }
}
