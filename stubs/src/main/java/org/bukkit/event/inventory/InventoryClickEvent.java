// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** A click on a slot of the view's top inventory. */
public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final int slot;

	public InventoryClickEvent(InventoryView view, int slot) {
		this.view = view;
		this.slot = slot;
	}

	public InventoryView getView() {
		return view;
	}

	public Player getWhoClicked() {
		return view.getPlayer();
	}

	public ItemStack getCurrentItem() {
		return view.getTopInventory().getItem(slot);
	}
}
