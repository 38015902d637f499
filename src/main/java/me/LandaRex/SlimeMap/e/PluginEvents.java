/*
 * Reacts to two kinds of player input: right-clicks with the plugin's items and clicks inside the
 * map GUI. A right-click on a block or in the air with an item similar to the checker reports
 * whether the player's current chunk is a slime chunk, and one similar to the map item opens the
 * map. Each item needs its own permission, and the event is cancelled so the item's normal use
 * doesn't also happen. Clicks in an inventory whose title carries the map marker are cancelled and
 * handed to SlimeMap.mapMove.
 */
package me.LandaRex.SlimeMap.e;

import me.LandaRex.SlimeMap.a.Main;
import me.LandaRex.SlimeMap.m.SlimeMap;
import me.LandaRex.SlimeMap.u.SlimeItem;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class PluginEvents implements Listener {

	@EventHandler
	public void rightClick(PlayerInteractEvent ev) {
		if (!ev.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
			if (!ev.getAction().equals(Action.RIGHT_CLICK_AIR)) {
				return;
			}
		}
		// Right-clicks with an empty hand carry no item and are ignored.
		if (ev.getItem() == null) {
			return;
		}
		if (ev.getItem().isSimilar(SlimeItem.getItem("SlimeChecker"))) {
			if (!ev.getPlayer().hasPermission("slimemap.checker.use")) {
				return;
			}
			ev.setCancelled(true);
			slimeChecker(ev.getPlayer());
		} else if (ev.getItem().isSimilar(SlimeItem.getItem("SlimeMap"))) {
			if (!ev.getPlayer().hasPermission("slimemap.map.use")) {
				return;
			}
			ev.setCancelled(true);
			SlimeMap.openMap(ev.getPlayer());
		}
	}

	private void slimeChecker(Player p) {
		if(p.getLocation().getChunk().isSlimeChunk()) {
			isSlimeChunk(p);
		}else {
			isntSlimeChunk(p);
		}
	}

	private void isSlimeChunk(Player p) {
		p.sendMessage(Main.getCfg().getStringColored("Messages.prefix")
			+ Main.getCfg().getStringColored("Messages.inSlimeChunkMsg"));
	}

	private void isntSlimeChunk(Player p) {
		p.sendMessage(Main.getCfg().getStringColored("Messages.prefix")
			+ Main.getCfg().getStringColored("Messages.notInSlimeChunkMsg"));
	}

	@EventHandler
	public void inventoryClick(InventoryClickEvent ev) {
		// SlimeMap.getMapInventory puts this marker into every map title, so map views are
		// recognised whatever Map.name is configured to. Cancelling keeps icons from being taken
		// out.
		if (!ev.getView().getTitle().contains("§r§h§2§2§s§m")) {
			return;
		}
		ev.setCancelled(true);
		SlimeMap.mapMove(ev);
	}
}
