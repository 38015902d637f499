// Stand-in for the Bukkit API (see README): only what SlimeMap calls, not the real server.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private long wait;
	private long period;

	/**
	 * Unlike Bukkit, this returns no task and allows scheduling twice.
	 */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		this.wait = delay;
		this.period = period;
		Bukkit.tasks.add(this);
	}

	/** Host side: one server tick; runs the task when it is due. */
	public void tick() {
		if (wait-- == 0) {
			wait = period - 1;
			run();
		}
	}
}
