/*
 * Suggests the next /slimemap argument from the words already typed. The first argument gets give,
 * map or reload, and give's second gets an item. The second argument of map and the third of give
 * get the online players' names. Only options that start with the last argument, ignoring case,
 * are kept.
 */
package me.LandaRex.SlimeMap.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * Completes /slimemap: the subcommands, the items that give accepts, then online players where
 * PluginCommand takes a player.
 */
public class PluginTabCompleter implements TabCompleter {

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		List<String> options = new ArrayList<>();
		if (args.length == 1) {
			options = Arrays.asList("give", "map", "reload");
		} else if (args.length == 2 && args[0].equalsIgnoreCase("give")) {
			options = Arrays.asList("map", "checker", "compass");
		} else if ((args.length == 2 && args[0].equalsIgnoreCase("map"))
				|| (args.length == 3 && args[0].equalsIgnoreCase("give"))) {
			for (Player p : Bukkit.getOnlinePlayers()) {
				options.add(p.getName());
			}
		}
		List<String> matches = new ArrayList<>();
		// Needs at least one argument. With {"give", "C"}, typed is "c", so checker and compass
		// match but map does not.
		String typed = args[args.length - 1].toLowerCase();
		for (String option : options) {
			if (option.toLowerCase().startsWith(typed)) {
				matches.add(option);
			}
		}
		return matches;
	}
}
