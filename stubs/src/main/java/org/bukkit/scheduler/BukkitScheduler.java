/*
 * Stand-in for the Bukkit API (stubs/): runs tasks on the server's ticks. A delayed task runs once after
 * its delay (at least one tick); a repeating one then again every period ticks until it is cancelled.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final Server server;
	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private int nextId = 1;
	private long currentTick;

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, delay, -1);
	}

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, delay, Math.max(1, period));
	}

	private int schedule(Plugin plugin, Runnable runnable, long delay, long period) {
		Task task = new Task(plugin, runnable, currentTick + Math.max(1, delay), period);
		tasks.put(nextId, task);
		return nextId++;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	public void cancelTasks(Plugin plugin) {
		tasks.values().removeIf(t -> t.plugin == plugin);
	}

	public long getCurrentTick() {
		return currentTick;
	}

	/** Runs every task that is due, in the order they were scheduled. */
	public void tick() {
		currentTick++;
		for (Map.Entry<Integer, Task> e : new ArrayList<Map.Entry<Integer, Task>>(tasks.entrySet())) {
			Task task = e.getValue();
			if (tasks.get(e.getKey()) != task || task.next > currentTick) {
				continue;
			}
			if (task.period < 0) {
				tasks.remove(e.getKey());
			} else {
				task.next += task.period;
			}
			try {
				task.runnable.run();
			} catch (RuntimeException ex) {
				server.print("[Server] Task " + e.getKey() + " failed: " + Server.describe(ex));
			}
		}
	}

	private static final class Task {
		final Plugin plugin;
		final Runnable runnable;
		final long period;
		long next;

		Task(Plugin plugin, Runnable runnable, long next, long period) {
			this.plugin = plugin;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}
}
