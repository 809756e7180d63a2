/*
 * A Paper plugin that hides invisible players in death messages. onEnable loads settings from the
 * plugin's YAML config into a DeathMessageProcessor, then registers this class as its own
 * listener. On each player death, the plugin checks whether the victim or killer is invisible. If
 * either is, it flattens the message to plain text, passes it through the processor, and sets it
 * back as a plain component. Messages with no invisible participant keep their original
 * formatting.
 */
package com.alvera.invisibledeathmessages.paper;

import com.alvera.invisibledeathmessages.common.DeathMessageConfig;
import com.alvera.invisibledeathmessages.common.DeathMessageProcessor;
import com.alvera.invisibledeathmessages.common.PlayerReference;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffectType;

public final class InvisibleDeathMessagesPaper extends JavaPlugin implements Listener {
    /**
     * One serializer renders both the death message and the display names, so names are compared
     * in the same plain form.
     */
    private final PlainTextComponentSerializer plainText = PlainTextComponentSerializer.plainText();

    private DeathMessageConfig config;
    private DeathMessageProcessor processor;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        this.config = loadConfiguration();
        // The processor is built before events are registered, so the handler never sees it as
        // null.
        this.processor = new DeathMessageProcessor(config);
        getServer().getPluginManager().registerEvents(this, this);
        getLogger().info("InvisibleDeathMessages enabled. Server-side only; clients do not need this plugin.");
    }

    /**
     * HIGHEST runs after the lower priorities, so the message seen here already includes their
     * changes; cancelled events are skipped.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onPlayerDeath(PlayerDeathEvent event) {
        Player victim = event.getPlayer();
        Player killer = victim.getKiller();
        boolean victimInvisible = isInvisible(victim);
        boolean killerInvisible = killer != null && isInvisible(killer);

        if (!victimInvisible && !killerInvisible) {
            return;
        }

        Component original = event.deathMessage();
        // A null death message was suppressed, for instance by another listener, and stays so.
        if (original == null) {
            return;
        }
        String originalText = plainText.serialize(original);
        String replacement = processor.process(
                originalText,
                reference(victim),
                victimInvisible,
                reference(killer),
                killerInvisible);

        // The replacement is unstyled text, so the original's colours and hover data are dropped.
        event.deathMessage(Component.text(replacement));
    }

    private DeathMessageConfig loadConfiguration() {
        // getString falls back only when a key is absent; a blank value passes through, and the
        // constructor then replaces it with the default.
        return new DeathMessageConfig(
                getConfig().getString("invisible-victim-name", DeathMessageConfig.DEFAULT_INVISIBLE_VICTIM_NAME),
                getConfig().getString("invisible-killer-name", DeathMessageConfig.DEFAULT_INVISIBLE_KILLER_NAME),
                getConfig().getString("fallback-death-message", DeathMessageConfig.DEFAULT_FALLBACK_DEATH_MESSAGE),
                getConfig().getBoolean("preserve-original-wording", true),
                getConfig().getBoolean("use-entity-invisible", true),
                getConfig().getBoolean("check-potion-invisibility", true));
    }

    private PlayerReference reference(Player player) {
        return player == null ? null : new PlayerReference(player.getName(), plainText.serialize(player.displayName()));
    }

    private boolean isInvisible(Player player) {
        if (player == null) {
            return false;
        }

        // Either check can mark a player invisible; with both flags false no one is invisible, and
        // deaths are left untouched.
        return (config.useEntityInvisible() && player.isInvisible())
                || (config.checkPotionInvisibility() && player.hasPotionEffect(PotionEffectType.INVISIBILITY));
    }
}
