/*
 * Stand-in for the Bukkit API (stubs/): the base of a plug-in's main class. Its config is
 * plugins/<name>/config.yml, with the config.yml in the plug-in's jar as defaults.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private ClassLoader loader;
	private FileConfiguration config;

	/** Called by the server before onEnable. */
	public final void init(Server server, PluginDescriptionFile description, File dataFolder, ClassLoader loader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.loader = loader;
		this.config = null;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	@Override
	public String getName() {
		return description.getName();
	}

	public PluginCommand getCommand(String name) {
		PluginCommand command = server.getPluginManager().getCommand(name.toLowerCase());
		return command != null && command.getPlugin() == this ? command : null;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			config = FileConfiguration.load(new File(dataFolder, "config.yml"));
			URL defaults = loader.getResource("config.yml");
			if (defaults != null) {
				InputStream in = defaults.openStream();
				config.setDefaults(FileConfiguration.load(in));
				in.close();
			}
		} catch (IOException ex) {
			// Bukkit logs a config it cannot load and goes on with an empty one, while a load
			// failure here throws.
			throw new IllegalStateException("Cannot load config.yml of " + getName(), ex);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(new File(dataFolder, "config.yml"));
		} catch (IOException ex) {
			server.print("[Server] Could not save config.yml of " + getName() + ": " + ex);
		}
	}
}
