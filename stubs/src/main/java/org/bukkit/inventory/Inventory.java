// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.inventory;

public class Inventory {
	private final ItemStack[] items;
	final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}
}
