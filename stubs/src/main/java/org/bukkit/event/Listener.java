// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.event;

public interface Listener {
}
