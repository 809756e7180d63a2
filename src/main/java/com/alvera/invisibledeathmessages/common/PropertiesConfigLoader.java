/*
 * Reads the settings from a Java properties file, first writing a file of defaults when none
 * exists, so the read that follows always has a file. Any key missing from the file takes its
 * value from DeathMessageConfig.defaults(), and the constructor then replaces blank strings. The
 * class cannot be instantiated, and load() is its only public method.
 */
package com.alvera.invisibledeathmessages.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public final class PropertiesConfigLoader {
    private PropertiesConfigLoader() {
    }

    public static DeathMessageConfig load(Path configPath) throws IOException {
        // The default file is written before reading, so a first run loads exactly the defaults.
        if (Files.notExists(configPath)) {
            writeDefault(configPath);
        }

        Properties properties = new Properties();
        try (InputStream input = Files.newInputStream(configPath)) {
            properties.load(input);
        }

        DeathMessageConfig defaults = DeathMessageConfig.defaults();
        return new DeathMessageConfig(
                properties.getProperty("invisible-victim-name", defaults.invisibleVictimName()),
                properties.getProperty("invisible-killer-name", defaults.invisibleKillerName()),
                properties.getProperty("fallback-death-message", defaults.fallbackDeathMessage()),
                Boolean.parseBoolean(properties.getProperty(
                        "preserve-original-wording",
                        Boolean.toString(defaults.preserveOriginalWording()))),
                Boolean.parseBoolean(properties.getProperty(
                        "use-entity-invisible",
                        Boolean.toString(defaults.useEntityInvisible()))),
                Boolean.parseBoolean(properties.getProperty(
                        "check-potion-invisibility",
                        Boolean.toString(defaults.checkPotionInvisibility()))));
    }

    private static void writeDefault(Path configPath) throws IOException {
        // Parent directories are created first because newOutputStream does not create them.
        Files.createDirectories(configPath.getParent());

        Properties properties = new Properties();
        DeathMessageConfig defaults = DeathMessageConfig.defaults();
        // Only for people reading the file; load() never reads this key.
        properties.setProperty("server-side-only", "true");
        properties.setProperty("invisible-victim-name", defaults.invisibleVictimName());
        properties.setProperty("invisible-killer-name", defaults.invisibleKillerName());
        properties.setProperty("fallback-death-message", defaults.fallbackDeathMessage());
        properties.setProperty("preserve-original-wording", Boolean.toString(defaults.preserveOriginalWording()));
        properties.setProperty("use-entity-invisible", Boolean.toString(defaults.useEntityInvisible()));
        properties.setProperty("check-potion-invisibility", Boolean.toString(defaults.checkPotionInvisibility()));

        // store() escapes the values and writes the comment and a timestamp line above them.
        try (OutputStream output = Files.newOutputStream(configPath)) {
            properties.store(output, "InvisibleDeathMessages server-side only configuration. "
                    + "This mod is not required on clients.");
        }
    }
}
