// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
	List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args);
}
