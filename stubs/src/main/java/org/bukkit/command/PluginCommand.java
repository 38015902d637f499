// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.command;

import java.util.List;

/** A command declared in plugin.yml; the host hands it what is typed. */
public class PluginCommand extends Command {
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name) {
		super(name);
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	/**
	 * Unlike Bukkit, no permission check and no usage on false.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		return executor.onCommand(sender, this, label, args);
	}

	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		return completer.onTabComplete(sender, this, alias, args);
	}
}
