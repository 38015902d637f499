// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {

	public ConsoleCommandSender() {
		super("CONSOLE");
	}

	@Override
	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendRawMessage(String message) {
		sendMessage(message);
	}
}
