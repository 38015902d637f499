// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.event;

/** Every event that the plug-in handles can be cancelled. */
public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
