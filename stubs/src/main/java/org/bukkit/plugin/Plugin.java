/* Stand-in for the Bukkit API (stubs/): a plug-in, known by its description. */
package org.bukkit.plugin;

public interface Plugin {
	PluginDescriptionFile getDescription();

	String getName();
}
