// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

/** An op has every permission; others have those in permissions. */
public class Player extends CommandSender {
	public boolean op;
	public final Set<String> permissions = new HashSet<>();
	public BlockFace facing = BlockFace.NORTH;
	private Location location;
	private Location compassTarget;
	private final PlayerInventory inventory = new PlayerInventory();
	private InventoryView view;

	public Player(String name, Location location) {
		super(name);
		this.location = location;
		this.compassTarget = new Location(location.getWorld(), 0, location.getY(), 0);
	}

	@Override
	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public BlockFace getFacing() {
		return facing;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public InventoryView openInventory(Inventory inventory) {
		view = new InventoryView(this, inventory);
		return view;
	}

	/** The open view, or null when none is open. */
	public InventoryView getOpenInventory() {
		// Bukkit gives the player's own inventory view here, never null.
		return view;
	}

	public Location getCompassTarget() {
		return compassTarget;
	}

	public void setCompassTarget(Location target) {
		compassTarget = target;
	}
}
