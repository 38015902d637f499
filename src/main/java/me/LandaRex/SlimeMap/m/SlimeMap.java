/*
 * Builds and navigates an inventory GUI that shows slime chunks around a center chunk. openMap
 * picks a layout from Map.mode: 0 and 1 draw a 5×5 grid in 45 slots, 2 draws a 9×5 grid, and 3
 * draws a 9×5 grid plus a bottom button row in 54 slots, with other values using mode 0. Modes 1
 * and 3 add navigation buttons, and every mode fills the empty slots last. The center is written
 * into the title, so a later click can read it back, shift it, check the distance limit and reopen
 * the map.
 */
package me.LandaRex.SlimeMap.m;

import me.LandaRex.SlimeMap.a.Main;
import me.LandaRex.SlimeMap.u.SlimeItem;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class SlimeMap {

	public static void openMap(Player p) {
		// A null center means the player's current chunk.
		openMap(p, null);
	}

	public static void openMap(Player p, Chunk center) {
		int mode = Main.getCfg().getInt("Map.mode");
		if (center == null) {
			center = p.getLocation().getChunk();
		}
		Inventory inv;
		if (mode == 0) {
			inv = getMapMode0(p, center);
		} else if (mode == 1) {
			inv = getMapMode1(p, center);
		} else if (mode == 2) {
			inv = getMapMode2(p, center);
		} else if (mode == 3) {
			inv = getMapMode3(p, center);
		} else {
			inv = getMapMode0(p, center);
		}
		p.openInventory(inv);
	}

	private static Inventory getMapMode0(Player p, Chunk center) {
		Inventory inv = getMapInventory(0, center);
		// Slot 22 is the middle of the 45-slot grid (row 2, column 4), so the 5×5 block covers
		// columns 2 to 6.
		inv = getChunks5Square(inv, p, center, 22);
		inv = fill(inv);
		return inv;
	}

	private static Inventory getMapMode1(Player p, Chunk center) {
		Inventory inv = getMapInventory(1, center);
		// Centering on slot 24 moves the grid to columns 4 to 8, leaving columns 0 to 2 free for
		// the button cross placed by setCompass1 around slot 19.
		inv = getChunks5Square(inv, p, center, 24);
		inv = setCompass1(inv);
		inv = fill(inv);
		return inv;
	}

	private static Inventory getMapMode2(Player p, Chunk center) {
		Inventory inv = getMapInventory(2, center);
		inv = getChunksFullInv(inv, p, center);
		inv = fill(inv);
		return inv;
	}

	private static Inventory getMapMode3(Player p, Chunk center) {
		Inventory inv = getMapInventory(3, center);
		inv = getChunksFullInv(inv, p, center);
		inv = setCompass3(inv);
		inv = fill(inv);
		return inv;
	}

	private static Inventory getChunks5Square(Inventory inv, Player p, Chunk center, int centerSlot) {
		for (int x = -2; x <= 2; x++) {
			for (int z = -2; z <= 2; z++) {
				// x moves along a row and z moves by whole rows of 9. With center 22, offset
				// (-2,-2) gives slot 2 and offset (2,2) gives slot 42.
				inv.setItem((centerSlot + x) + (z * 9), getChunkIcon(p, center, x, z));
			}
		}
		return inv;
	}

	private static Inventory getChunksFullInv(Inventory inv, Player p, Chunk center) {
		for (int x = -4; x <= 4; x++) {
			for (int z = -2; z <= 2; z++) {
				// Covers every column of rows 0 to 4: offset (-4,-2) gives slot 0 and offset (4,2)
				// gives slot 44. In the 54-slot mode 3 inventory this leaves slots 45 to 53 for
				// setCompass3.
				inv.setItem(22 + x + (z * 9), getChunkIcon(p, center, x, z));
			}
		}
		return inv;
	}

	private static ItemStack getChunkIcon(Player p, Chunk center, int x, int z) {
		// Starts from the empty icon, switches to the slime icon for slime chunks, then switches
		// to a player icon, with or without slime, when this is the player's own chunk.
		ItemStack item = SlimeItem.getMapIcon("emptyChunk");
		Chunk chunk = rotateInt(x, z, center, p);
		if (chunk.isSlimeChunk()) {
			item = SlimeItem.getMapIcon("slimeChunk");
		}
		if (p.getLocation().getChunk().equals(chunk)) {
			if (chunk.isSlimeChunk()) {
				item = SlimeItem.getMapIcon("playerSlimeChunk");
			} else {
				item = SlimeItem.getMapIcon("playerChunk");
			}
		}
		ItemMeta meta = item.getItemMeta();
		// Fills the chunk coordinates and the player name into the configured name and shows it in
		// white.
		if (meta.getDisplayName() != null) {
			meta.setDisplayName("§f" + meta.getDisplayName()
				.replace("%chunk_x%", "" + chunk.getX())
				.replace("%chunk_z%", "" + chunk.getZ())
				.replace("%player%", p.getName()));
			}
		item.setItemMeta(meta);
		return item;
	}

	public static void mapMove(InventoryClickEvent ev) {
		// Clicks on empty slots are ignored. Clicks on chunk icons or filler match no button, so
		// the center stays the same and the map is only redrawn.
		if (ev.getCurrentItem() == null) {
			return;
		}
		Player p = (Player) ev.getWhoClicked();
		Chunk center = getCenterChunk(p);
		Chunk chunk = center;
		if (ev.getCurrentItem().isSimilar(SlimeItem.getMapGui("centralize"))) {
			chunk = p.getLocation().getChunk();
		} else if (ev.getCurrentItem().isSimilar(SlimeItem.getMapGui("north"))) {
			// North is -z. Passing the step through rotateInt makes the buttons follow the same
			// rotation as the drawn grid.
			chunk = rotateInt(0, -1, center, p);
		} else if (ev.getCurrentItem().isSimilar(SlimeItem.getMapGui("south"))) {
			chunk = rotateInt(0, 1, center, p);
		} else if (ev.getCurrentItem().isSimilar(SlimeItem.getMapGui("west"))) {
			chunk = rotateInt(-1, 0, center, p);
		} else if (ev.getCurrentItem().isSimilar(SlimeItem.getMapGui("east"))) {
			chunk = rotateInt(1, 0, center, p);
		}
		// A move that is too far is refused with a message, and the open map stays as it was.
		if (passedMaxDistance(p.getLocation().getChunk(), chunk)) {
			p.sendMessage(Main.getCfg().getStringColored("Messages.prefix")
				+ Main.getCfg().getStringColored("Messages.maxChunksDistance"));
			return;
		}
		openMap(p, chunk);
	}

	/**
	 * Both axis distances must be within maxDist, which makes the allowed area a square; a
	 * negative value turns the limit off. For example, with maxDist 10, a player in chunk (0,0)
	 * and a target of (11,3), xDif is 11 > 10, so the move is refused.
	 */
	private static boolean passedMaxDistance(Chunk playerChunk, Chunk newChunk) {
		int maxDist = Main.getCfg().getInt("Map.maxNavigationChunkDistance");
		if (maxDist < 0) {
			return false;
		}
		int xDif = newChunk.getX() - playerChunk.getX();
		if (xDif < 0) {
			xDif *= -1;
		}
		int zDif = newChunk.getZ() - playerChunk.getZ();
		if (zDif < 0) {
			zDif *= -1;
		}
		if (xDif <= maxDist && zDif <= maxDist) {
			return false;
		}
		return true;
	}

	/**
	 * Facing north leaves the offset as it is. Facing south flips both axes, east maps (x,z) to
	 * (-z,x), and west maps it to (z,-x), so the top of the map is the way the player faces. For
	 * example, facing east, the north offset (0,-1) becomes (1,0), one chunk east.
	 */
	private static Chunk rotateInt(int x, int z, Chunk center, Player p) {
		if (Main.getCfg().getBoolean("Map.rotateWithPlayer")) {
			if (p.getFacing().equals(BlockFace.SOUTH)) {
				x *= -1;
				z *= -1;
			}
			if (p.getFacing().equals(BlockFace.EAST)) {
				int tmp = x;
				x = z * -1;
				z = tmp;
			}
			if (p.getFacing().equals(BlockFace.WEST)) {
				int tmp = x;
				x = z;
				z = tmp * -1;
			}
		}
		return p.getWorld().getChunkAt(center.getX() + x, center.getZ() + z);
	}

	private static Inventory setCompass1(Inventory inv) {
		inv.setItem(10, SlimeItem.getMapGui("north"));
		inv.setItem(18, SlimeItem.getMapGui("west"));
		inv.setItem(19, SlimeItem.getMapGui("centralize"));
		inv.setItem(20, SlimeItem.getMapGui("east"));
		inv.setItem(28, SlimeItem.getMapGui("south"));
		return inv;
	}

	private static Inventory setCompass3(Inventory inv) {
		inv.setItem(47, SlimeItem.getMapGui("north"));
		inv.setItem(48, SlimeItem.getMapGui("south"));
		inv.setItem(49, SlimeItem.getMapGui("centralize"));
		inv.setItem(50, SlimeItem.getMapGui("west"));
		inv.setItem(51, SlimeItem.getMapGui("east"));
		return inv;
	}

	/**
	 * Fills every remaining slot, so a click in the map always lands on an item.
	 */
	private static Inventory fill(Inventory inv) {
		for (int i = 0; i < inv.getSize(); i++) {
			if (inv.getItem(i) == null) {
				inv.setItem(i, SlimeItem.getMapGui("fillItem"));
			}
		}
		return inv;
	}

	// the title hides the center chunk coordinates behind a marker, read back by getCenterChunk
	private static Inventory getMapInventory(int mode, Chunk center) {
		// Title layout: name, marker, coded x, marker, coded z. getCodedCord puts § before each
		// character, so x -12 becomes §-§1§2.
		String invName = Main.getCfg().getStringColored("Map.name")
			+ "§r§h§2§2§s§m" + getCodedCord(center.getX() + "")
			+ "§r§h§2§2§s§m" + getCodedCord(center.getZ() + "");
		int size = 45;
		// Only mode 3 needs the sixth row for its button row.
		if (mode == 3) {
			size = 54;
		}
		return Bukkit.createInventory(null, size, invName);
	}

	private static String getCodedCord(String cord) {
		String coded = "";
		for (int i = 0; i < cord.length(); i++) {
			coded += "§" + cord.charAt(i);
		}
		return coded;
	}

	private static Chunk getCenterChunk(Player p) {
		String title = p.getOpenInventory().getTitle();
		// Splitting on the marker gives the name, x and z, and removing every § turns §-§1§2 back
		// into -12. This only works while the configured name doesn't contain the marker.
		String[] parts = title.split("§r§h§2§2§s§m");
		int x = Integer.valueOf(parts[1].replace("§", ""));
		int z = Integer.valueOf(parts[2].replace("§", ""));
		// The chunk is looked up in the player's current world.
		return p.getLocation().getWorld().getChunkAt(x, z);
	}

}
