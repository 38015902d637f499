// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit;

/** Only the materials that the plug-in and its config.yml name. */
public enum Material {
	AIR, ARROW, BLACK_STAINED_GLASS_PANE, COMPASS, LIME_STAINED_GLASS_PANE, MAP, PAPER, PLAYER_HEAD, REDSTONE,
	SLIME_BALL, SLIME_BLOCK, WHITE_STAINED_GLASS_PANE
}
