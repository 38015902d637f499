// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.inventory.meta;

import java.util.Arrays;
import java.util.List;

/** Every meta is Damageable here; two metas are equal when all their values are. */
public class ItemMeta implements Damageable, Cloneable {
	private String displayName;
	private List<String> lore;
	private Integer customModelData;
	private int damage;

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}

	public void setLore(List<String> lore) {
		// Null throws here; Bukkit takes null as removing the lore.
		this.lore = List.copyOf(lore);
	}

	public void setCustomModelData(Integer data) {
		customModelData = data;
	}

	@Override
	public void setDamage(int damage) {
		this.damage = damage;
	}

	private List<Object> values() {
		return Arrays.asList(displayName, lore, customModelData, damage);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemMeta && values().equals(((ItemMeta) other).values());
	}

	@Override
	public int hashCode() {
		return values().hashCode();
	}

	@Override
	public ItemMeta clone() {
		try {
			return (ItemMeta) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
