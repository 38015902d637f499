/*
 * Handles the /slimemap command. onCommand checks the command name, then picks give, map or reload
 * from the first argument, or shows the help list when there are no arguments. A first argument it
 * doesn't recognise gets no reply. Each branch checks its own permission first and calls noPerm on
 * failure. give and map take the target player from an extra argument, or use the sender when that
 * argument is left out, which a console may not do. Replies join the configured prefix with a
 * message key and fill in %player% and %item%.
 */
package me.LandaRex.SlimeMap.e;

import me.LandaRex.SlimeMap.a.Main;
import me.LandaRex.SlimeMap.m.SlimeMap;
import me.LandaRex.SlimeMap.u.SlimeItem;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PluginCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		// Returning false makes Bukkit print the usage text registered for the command, so only a
		// different command name gets that output.
		if (!cmd.getName().equalsIgnoreCase("slimemap")) {
			return false;
		}
		if (args.length < 1) {
			help(sender);
			return true;
		}
		if (args[0].equalsIgnoreCase("give")) {
			give(sender, args);
			return true;
		} else if (args[0].equalsIgnoreCase("map")) {
			map(sender, args);
			return true;
		} else if (args[0].equalsIgnoreCase("reload")) {
			reload(sender);
			return true;
		}
		return true;
	}

	private void help(CommandSender sender) {
		if (!sender.hasPermission("slimemap")) {
			noPerm(sender);
			return;
		}
		sender.sendMessage(Main.getCfg().getStringColored("Messages.prefix") + Main.getCfg().getStringColored("Messages.cmdList"));
		sender.sendMessage("§8  - §e/slimemap give <item>  §7:  §rGive item commands");
		sender.sendMessage("§8  - §e/slimemap map  §7:  §rOpen slime map");
		sender.sendMessage("§8  - §e/slimemap structure <structure>  §7:  §rSearch structure");
		sender.sendMessage("§8  - §e/slimemap reload  §7:  §rReload the plugin");
	}

	private void give(CommandSender sender, String[] args) {
		if (!sender.hasPermission("slimemap.give")) {
			noPerm(sender);
			return;
		}
		if (args.length < 2) {
			correctGiveCmdUsage(sender);
			return;
		}
		Player p;
		// With only the item word, the target is the sender; a console sender has no inventory, so
		// it gets the usage text instead.
		if (args.length < 3) {
			if (!(sender instanceof Player)) {
				correctGiveCmdUsage(sender);
				return;
			}
			p = (Player) sender;
		} else {
			p = Bukkit.getPlayer(args[2]);
		}
		// The sender branch never yields null, so a null here always comes from the name lookup,
		// and args[2] is present.
		if (p == null) {
			noPlayerFounded(sender, args[2]);
			return;
		}
		ItemStack item = getItem(args[1]);
		if (item == null) {
			correctGiveCmdUsage(sender);
			return;
		}
		p.getInventory().addItem(item);
		successfulGiveCmd(sender, args);
	}

	/**
	 * Maps the word typed by the user to a SlimeItem key, ignoring case; any other word returns
	 * null, which give reports as wrong usage.
	 */
	private ItemStack getItem(String item) {
		if (item.equalsIgnoreCase("checker")) {
			return SlimeItem.getItem("SlimeChecker");
		} else if (item.equalsIgnoreCase("map")) {
			return SlimeItem.getItem("SlimeMap");
		} else if (item.equalsIgnoreCase("compass")) {
			return SlimeItem.getItem("SlimeCompass");
		}
		return null;
	}

	private String getItemName(ItemStack item) {
		// Items without a display name are named by their material in the messages.
		if (item.getItemMeta().getDisplayName() == null) {
			return item.getType().name();
		}
		return item.getItemMeta().getDisplayName();
	}

	/**
	 * Resolves the target and the item the same way give did. The sender is told only when giving
	 * to someone else or when sending from the console, while the receiver is always told; for
	 * example, a player giving a map to themselves sees only the received message.
	 */
	private void successfulGiveCmd(CommandSender sender, String[] args) {
		Player p;
		if (args.length < 3) {
			p = (Player) sender;
		} else {
			p = Bukkit.getPlayer(args[2]);
		}
		String item = getItemName(getItem(args[1]));
		if (sender instanceof Player) {
			if (!p.equals(sender)) {
				sender.sendMessage(Main.getCfg().getStringColored("Messages.prefix")
					+ Main.getCfg().getStringColored("Messages.givedItem")
					.replace("%player%", p.getName())
					.replace("%item%", item));
			}
		} else {
			sender.sendMessage(Main.getCfg().getStringColored("Messages.prefix")
				+ Main.getCfg().getStringColored("Messages.givedItem")
				.replace("%player%", p.getName())
				.replace("%item%", item));
		}
		p.sendMessage(Main.getCfg().getStringColored("Messages.prefix")
			+ Main.getCfg().getStringColored("Messages.recivedItem")
			.replace("%player%", p.getName())
			.replace("%item%", item));
	}

	private void noPlayerFounded(CommandSender sender, String playerName) {
		sender.sendMessage(Main.getCfg().getStringColored("Messages.prefix")
			+ Main.getCfg().getStringColored("Messages.playerNotFound")
			.replace("%player%", playerName));
	}

	private void correctGiveCmdUsage(CommandSender sender) {
		sender.sendMessage(Main.getCfg().getStringColored("Messages.prefix")
			+ Main.getCfg().getStringColored("Messages.correctUsage"));
		// Square brackets show the player as optional for players; angle brackets show it as
		// required for the console.
		String usage = "  §8- §7/slimemap give <map|checker> ";
		if (sender instanceof Player) {
			usage += "[player]";
		} else {
			usage += "<player>";
		}
		sender.sendMessage(usage);
	}

	private void map(CommandSender sender, String[] args) {
		if (!sender.hasPermission("slimemap.map.command")) {
			noPerm(sender);
			return;
		}
		Player p;
		// For map, the optional player name is the second argument.
		if (args.length < 2) {
			if (!(sender instanceof Player)) {
				correctMapCmdUsage(sender);
				return;
			}
			p = (Player) sender;
		} else {
			p = Bukkit.getPlayer(args[1]);
		}
		if (p == null) {
			noPlayerFounded(sender, args[1]);
			return;
		}
		SlimeMap.openMap(p);
	}

	private void correctMapCmdUsage(CommandSender sender) {
		sender.sendMessage(Main.getCfg().getStringColored("Messages.prefix")
			+ Main.getCfg().getStringColored("Messages.correctUsage"));
		String usage = "  §8- §7/slimemap map ";
		if (sender instanceof Player) {
			usage += "[player]";
		} else {
			usage += "<player>";
		}
		sender.sendMessage(usage);
	}

	private void reload(CommandSender sender) {
		if (!sender.hasPermission("slimemap.*")) {
			noPerm(sender);
			return;
		}
		Main.reloadCfg();
		String msg = Main.prefix + "Plugin reloaded...";
		// The console always logs the reload, so a console sender isn't sent the message a second
		// time.
		if (sender instanceof Player) {
			sender.sendMessage(msg);
		}
		Bukkit.getConsoleSender().sendMessage(msg);
	}

	private void noPerm(CommandSender sender) {
		sender.sendMessage(Main.getCfg().getStringColored("Messages.noPerm"));
	}

}
