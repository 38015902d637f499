// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitRunnable;

public final class Bukkit {
	public static final List<Player> players = new ArrayList<>();
	public static final List<ShapedRecipe> recipes = new ArrayList<>();
	public static final List<BukkitRunnable> tasks = new ArrayList<>();
	private static PluginManager pluginManager;
	private static ConsoleCommandSender console;

	/** Host side: a fresh server with no players, recipes, listeners or tasks. */
	public static void reset() {
		players.clear();
		recipes.clear();
		tasks.clear();
		pluginManager = new PluginManager();
		console = new ConsoleCommandSender();
	}

	/** Host side: runs the given number of ticks of the scheduled tasks. */
	public static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			new ArrayList<>(tasks).forEach(BukkitRunnable::tick);
		}
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public static List<Player> getOnlinePlayers() {
		return players;
	}

	public static Player getPlayer(String name) {
		return players.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	/**
	 * Ignores holder and checks no size; Bukkit requires a multiple of 9.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static void addRecipe(ShapedRecipe recipe) {
		recipes.add(recipe);
	}
}
