// Stand-in for the Paper server API: the priorities that this project names.
package org.bukkit.event;

public enum EventPriority {
    NORMAL,
    HIGHEST
}
