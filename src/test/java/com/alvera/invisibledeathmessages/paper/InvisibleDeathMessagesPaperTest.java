package com.alvera.invisibledeathmessages.paper;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.PaperServer;

class InvisibleDeathMessagesPaperTest {
    @Test
    void enabledPluginRewritesDeathsOfInvisiblePlayersAsConfigured(@TempDir Path dataFolder) throws IOException {
        PaperServer server = new PaperServer();
        server.enable(new InvisibleDeathMessagesPaper(), dataFolder.toFile());
        // The "invisible" state sets isInvisible, while "potion" only gives the invisibility
        // effect; both are expected to hide the name.
        assertEquals("An invisible player was slain by Alex",
                server.death("Steve;;invisible;Alex;;visible;Steve was slain by Alex"));
        assertEquals("Steve was slain by an invisible player",
                server.death("Steve;;visible;Alex;;potion;Steve was slain by Alex"));
        assertEquals("Steve drowned", server.death("Steve;;visible;;;;Steve drowned"));
        // An empty last field makes the event start with no message, and "" shows it still has
        // none afterwards.
        assertEquals("", server.death("Steve;;invisible;;;;"));

        Path config = dataFolder.resolve("config.yml");
        // The replace only works if the saved file holds exactly "use-entity-invisible: true";
        // otherwise the last assertion fails.
        Files.writeString(config, Files.readString(config).replace("use-entity-invisible: true", "use-entity-invisible: false"));
        // A new plugin instance is needed because JavaPlugin keeps the config from its first read.
        PaperServer restarted = new PaperServer();
        restarted.enable(new InvisibleDeathMessagesPaper(), dataFolder.toFile());
        // With use-entity-invisible off, the "invisible" state alone no longer hides the name.
        assertEquals("Steve drowned", restarted.death("Steve;;invisible;;;;Steve drowned"));
    }
}
