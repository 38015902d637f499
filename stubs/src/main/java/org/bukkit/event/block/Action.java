// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.event.block;

public enum Action {
	/**
	 * Bukkit also has LEFT_CLICK_BLOCK and PHYSICAL.
	 */
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
