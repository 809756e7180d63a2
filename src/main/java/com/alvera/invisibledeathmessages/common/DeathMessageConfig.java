/*
 * Holds the settings for hiding invisible players in death messages: two replacement names, a
 * fallback template with a <victim> placeholder, and three flags. The constructor replaces any
 * null or blank string with its default, so the getters never return a blank name. defaults()
 * builds the all-default instance that PropertiesConfigLoader takes its fallback values from.
 * Instances cannot be changed once built.
 */
package com.alvera.invisibledeathmessages.common;

import java.util.Objects;

public final class DeathMessageConfig {
    /**
     * Capitalised, unlike the killer default, since the fallback template puts <victim> at the
     * start of the sentence.
     */
    public static final String DEFAULT_INVISIBLE_VICTIM_NAME = "An invisible player";
    public static final String DEFAULT_INVISIBLE_KILLER_NAME = "an invisible player";
    /**
     * Only <victim> appears here, but process() also fills <killer>, so a custom template may name
     * the killer too.
     */
    public static final String DEFAULT_FALLBACK_DEATH_MESSAGE = "<victim> died";

    private final String invisibleVictimName;
    private final String invisibleKillerName;
    private final String fallbackDeathMessage;
    /**
     * When true, the processor first tries to keep the original message and swap only the names
     * inside it.
     */
    private final boolean preserveOriginalWording;
    private final boolean useEntityInvisible;
    private final boolean checkPotionInvisibility;

    public DeathMessageConfig(
            String invisibleVictimName,
            String invisibleKillerName,
            String fallbackDeathMessage,
            boolean preserveOriginalWording,
            boolean useEntityInvisible,
            boolean checkPotionInvisibility) {
        this.invisibleVictimName = valueOrDefault(invisibleVictimName, DEFAULT_INVISIBLE_VICTIM_NAME);
        this.invisibleKillerName = valueOrDefault(invisibleKillerName, DEFAULT_INVISIBLE_KILLER_NAME);
        this.fallbackDeathMessage = valueOrDefault(fallbackDeathMessage, DEFAULT_FALLBACK_DEATH_MESSAGE);
        this.preserveOriginalWording = preserveOriginalWording;
        this.useEntityInvisible = useEntityInvisible;
        this.checkPotionInvisibility = checkPotionInvisibility;
    }

    public static DeathMessageConfig defaults() {
        return new DeathMessageConfig(
                DEFAULT_INVISIBLE_VICTIM_NAME,
                DEFAULT_INVISIBLE_KILLER_NAME,
                DEFAULT_FALLBACK_DEATH_MESSAGE,
                true,
                true,
                true);
    }

    public String invisibleVictimName() {
        return invisibleVictimName;
    }

    public String invisibleKillerName() {
        return invisibleKillerName;
    }

    public String fallbackDeathMessage() {
        return fallbackDeathMessage;
    }

    public boolean preserveOriginalWording() {
        return preserveOriginalWording;
    }

    public boolean useEntityInvisible() {
        return useEntityInvisible;
    }

    public boolean checkPotionInvisibility() {
        return checkPotionInvisibility;
    }

    /**
     * Returns fallback for null, empty or whitespace-only input, so "   " yields the default name;
     * a null fallback throws NullPointerException during construction.
     */
    private static String valueOrDefault(String value, String fallback) {
        if (value == null || value.isBlank()) {
            return Objects.requireNonNull(fallback, "fallback");
        }

        return value;
    }
}
