// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Keeps every message it is sent and prints it, without its colour codes. */
public abstract class CommandSender {
	public final List<String> messages = new ArrayList<>();
	private final String name;

	protected CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message.replaceAll("§.", ""));
	}

	public abstract boolean hasPermission(String permission);
}
