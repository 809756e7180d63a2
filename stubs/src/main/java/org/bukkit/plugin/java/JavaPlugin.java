// Stand-in for the Paper server API: a plugin's base class, given its server and data folder by
// the server that enables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private Server server;
    private File dataFolder;
    private FileConfiguration config;

    public final void init(Server server, File dataFolder) {
        this.server = server;
        this.dataFolder = dataFolder;
    }

    public void onEnable() {
    }

    /**
     * Copies the config.yml bundled with the plugin into its data folder, unless one is there.
     */
    public void saveDefaultConfig() {
        Path target = configFile();
        if (Files.exists(target)) {
            return;
        }
        try (InputStream bundled = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            if (bundled == null) {
                throw new IllegalStateException("The plugin bundles no config.yml");
            }
            Files.createDirectories(target.getParent());
            Files.copy(bundled, target);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Reads config.yml from the data folder on first use.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream input = Files.newInputStream(configFile())) {
                config = new FileConfiguration(new Yaml().load(input));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return Logger.getLogger(dataFolder.getName());
    }

    private Path configFile() {
        return dataFolder.toPath().resolve("config.yml");
    }
}
