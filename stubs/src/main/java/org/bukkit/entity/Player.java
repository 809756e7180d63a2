// Stand-in for the Paper server API: the player members that this project calls.
package org.bukkit.entity;

import net.kyori.adventure.text.Component;
import org.bukkit.potion.PotionEffectType;

public interface Player {
    String getName();

    Component displayName();

    boolean isInvisible();

    boolean hasPotionEffect(PotionEffectType type);

    Player getKiller();
}
