// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.block;

public enum BlockFace {
	NORTH, EAST, SOUTH, WEST
}
