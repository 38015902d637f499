// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/** Hands out and takes copies of its meta, so a change counts only once it is set back. */
public class ItemStack {
	private final Material type;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public Material getType() {
		return type;
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	public boolean isSimilar(ItemStack other) {
		return other != null && type == other.type && meta.equals(other.meta);
	}

	@Override
	public String toString() {
		return meta.getDisplayName() == null ? type.name() : type + " \"" + meta.getDisplayName() + "\"";
	}
}
