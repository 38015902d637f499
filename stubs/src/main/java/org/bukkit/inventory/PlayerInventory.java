// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots, 0 to 8 being the hotbar; each added item takes an empty slot of its own. */
public class PlayerInventory extends Inventory {
	private int heldItemSlot;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public void setHeldItemSlot(int slot) {
		heldItemSlot = slot;
	}

	public ItemStack getItemInMainHand() {
		ItemStack item = getItem(heldItemSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	/**
	 * Drops items that find no slot; Bukkit returns them.
	 */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int slot = 0; slot < getSize(); slot++) {
				if (getItem(slot) == null) {
					setItem(slot, item);
					break;
				}
			}
		}
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int found = 0;
		for (int slot = 0; slot < getSize(); slot++) {
			if (item.isSimilar(getItem(slot))) {
				found++;
			}
		}
		return found >= amount;
	}
}
