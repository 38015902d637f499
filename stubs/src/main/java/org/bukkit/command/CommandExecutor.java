// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args);
}
