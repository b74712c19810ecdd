/* Stand-in for the old EffectLib plug-in (stubs/): the plug-in whose instance effect managers schedule on. */
package de.slikey.effectlib;

import org.bukkit.plugin.java.JavaPlugin;

public class EffectLib extends JavaPlugin {
	private static EffectLib instance;

	public EffectLib() {
		instance = this;
	}

	public static EffectLib instance() {
		return instance;
	}
}
