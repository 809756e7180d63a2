// Stand-in for the Paper server API: the potion effects that this project names.
package org.bukkit.potion;

public enum PotionEffectType {
    INVISIBILITY
}
