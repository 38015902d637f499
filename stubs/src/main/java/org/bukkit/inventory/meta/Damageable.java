// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.inventory.meta;

public interface Damageable {
	void setDamage(int damage);
}
