/*
 * Points the compasses of players who carry the slime compass item at a nearby slime chunk. The
 * constructor starts a repeating task that checks each online player. A player counts as carrying
 * the item if it is in the main hand (when SlimeCompass.justInPlayerHand is set) or anywhere in
 * the inventory (when it isn't). Players who carry it get the first slime chunk found; for other
 * players the target they had before is put back. oldTarget keeps that earlier target per player
 * from one run to the next.
 */
package me.LandaRex.SlimeMap.m;

import java.util.HashMap;
import java.util.Map;

import me.LandaRex.SlimeMap.a.Main;
import me.LandaRex.SlimeMap.u.SlimeItem;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class SlimeCompass {

	/**
	 * A player has an entry only while a slime target has been set and not yet restored.
	 */
	Map<Player, Location> oldTarget = new HashMap<>();

	public SlimeCompass() {
		runPlayers();
	}

	// run every 20 ticks for all players
	private void runPlayers() {
		new BukkitRunnable() {
			@Override
			public void run() {
				Bukkit.getOnlinePlayers().forEach(p -> setCompassTarget(p));
			}
		}.runTaskTimer(Main.getPlugin(Main.class), 0, 20);
	}

	private void setCompassTarget(Player p) {
		// has compass?
		// if not restore the old target and return
		boolean inHand = Main.getCfg().getBoolean("SlimeCompass.justInPlayerHand");
		boolean setToSlime = false;
		// The config value is read on every check, so a reload takes effect on the next run.
		if (inHand && p.getInventory().getItemInMainHand().isSimilar(SlimeItem.getItem("SlimeCompass"))) {
			setToSlime = true;
		} else if (!inHand && p.getInventory().containsAtLeast(SlimeItem.getItem("SlimeCompass"), 1)) {
			setToSlime = true;
		}
		if (!setToSlime) {
			removeSlimeTarget(p);
			return;
		}
		setSlimeTarget(p);
	}

	private void removeSlimeTarget(Player p) {
		// no slimechunk oldTarget? return
		if (!oldTarget.containsKey(p)) {
			return;
		}
		// restore oldTarget
		p.setCompassTarget(oldTarget.get(p));
		// remove from oldTarget list
		oldTarget.remove(p);
	}

	private void setSlimeTarget(Player p) {
		int radius = Main.getCfg().getInt("SlimeCompass.searchRadius");
		Chunk center = p.getLocation().getChunk();
		// Scans a radius × radius block of chunks that starts at the player's chunk and runs only
		// toward positive x and z. For example, radius 3 checks offsets 0 to 2 on each axis. A
		// radius of 0 or less checks nothing and leaves the target unchanged.
		for (int x = 0; x < radius; x++) {
			for (int z = 0; z < radius; z++) {
				Chunk chunk = p.getWorld().getChunkAt(center.getX() + x, center.getZ() + z);
				if (chunk.isSlimeChunk()) {
					// Only the first slime target keeps the target the player had before.
					if (!oldTarget.containsKey(p)) {
						oldTarget.put(p, p.getCompassTarget());
					}
					// Aims at the middle of the chunk at the player's height; for example, chunk x
					// 5 gives block x 5*16+8 = 88.
					p.setCompassTarget(new Location(p.getWorld(), chunk.getX() * 16 + 8, p.getLocation().getY(),
						chunk.getZ() * 16 + 8));
					return;
				}
			}
		}
	}

}
