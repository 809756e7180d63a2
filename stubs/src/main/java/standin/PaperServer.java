// Stand-in for a Paper server, which cannot be had here. It enables each plugin jar in plugins/
// of the folder that it runs in, then reads deaths from standard input, one a line:
// victim;victimDisplayName;victimState;killer;killerDisplayName;killerState;deathMessage
// where a state is visible, invisible or potion. For each it fires a PlayerDeathEvent and prints
// the death message that the event ends with, as plain text.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;
import org.yaml.snakeyaml.Yaml;

public class PaperServer {
    private record StandInPlayer(String getName, Component displayName, boolean isInvisible, boolean potion,
            Player getKiller) implements Player {
        @Override
        public boolean hasPotionEffect(PotionEffectType type) {
            return potion && type == PotionEffectType.INVISIBILITY;
        }
    }

    private final Server server = new Server();

    public static void main(String[] args) throws Exception {
        PaperServer paperServer = new PaperServer();
        File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, PaperServer.class.getClassLoader());
            Map<String, Object> description;
            try (InputStream input = loader.getResourceAsStream("plugin.yml")) {
                description = new Yaml().load(input);
            }
            JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                    .getDeclaredConstructor().newInstance();
            paperServer.enable(plugin, new File("plugins", (String) description.get("name")));
        }

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String message = paperServer.death(line);
            if (message == null) {
                System.err.println("Skipped, not seven fields separated by ';': " + line);
            } else {
                System.out.println(message);
            }
        }
    }

    public void enable(JavaPlugin plugin, File dataFolder) {
        plugin.init(server, dataFolder);
        plugin.onEnable();
    }

    /**
     * Fires the death that the line describes and returns its final message, empty when it has
     * none, or null when the line does not hold seven fields.
     */
    public String death(String line) {
        String[] fields = line.split(";", 7);
        if (fields.length < 7) {
            return null;
        }
        Player killer = fields[3].isEmpty() ? null : player(fields[3], fields[4], fields[5], null);
        PlayerDeathEvent event = new PlayerDeathEvent(
                player(fields[0], fields[1], fields[2], killer),
                fields[6].isEmpty() ? null : Component.text(fields[6]));
        server.getPluginManager().callEvent(event);
        return event.deathMessage() == null ? "" : PlainTextComponentSerializer.plainText().serialize(event.deathMessage());
    }

    private static Player player(String name, String displayName, String state, Player killer) {
        return new StandInPlayer(name, Component.text(displayName.isEmpty() ? name : displayName),
                state.equals("invisible"), state.equals("potion"), killer);
    }
}
