/* Stand-in for the old EffectLib (stubs/): starts effects on a plug-in's scheduler and disposes of them. */
package de.slikey.effectlib;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class EffectManager {
	private static final List<EffectManager> managers = new ArrayList<EffectManager>();
	private final Plugin plugin;
	private final List<Effect> effects = new ArrayList<Effect>();

	public EffectManager(Plugin plugin) {
		this.plugin = plugin;
		managers.add(this);
	}

	/** Runs the effect every period ticks, iterations times. */
	void start(Effect effect) {
		effects.add(effect);
		effect.taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, effect, 0, effect.period);
	}

	void done(Effect effect) {
		Bukkit.getScheduler().cancelTask(effect.taskId);
		effects.remove(effect);
	}

	public void dispose() {
		for (Effect effect : new ArrayList<Effect>(effects)) {
			done(effect);
		}
	}

	/** Disposes of the effects of every manager. */
	public static void disposeAll() {
		for (EffectManager manager : new ArrayList<EffectManager>(managers)) {
			manager.dispose();
		}
	}

	public int getEffectCount() {
		return effects.size();
	}
}
