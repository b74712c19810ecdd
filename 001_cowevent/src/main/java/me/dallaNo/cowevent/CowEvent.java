/*
 * Plugin entry point that connects the /cowevent command executor and three event listeners to
 * this instance on enable, then writes default config values to disk. On disable it disposes all
 * EffectLib effects. One EffectLib EffectManager is built per plugin instance and handed out
 * through getEffectManger, so effects started elsewhere share it and are cleared together at
 * shutdown.
 */
package me.dallaNo.cowevent;

import de.slikey.effectlib.EffectLib;
import de.slikey.effectlib.EffectManager;

import java.io.File;

import me.dallaNo.cowevent.commands.CowEventCommands;
import me.dallaNo.cowevent.listener.CowCollectListener;
import me.dallaNo.cowevent.listener.CowDamageListener;
import me.dallaNo.cowevent.util.ConsolePrinter;
import me.dallaNo.cowevent.util.CowGun;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CowEvent extends JavaPlugin {
	public static String name = "CowEvent";
	public static String version = "1.0.0";
	public static String prefix = "[● CowEvent ●] ";
	
	/**
	 * Field initializers run while the plugin object is constructed, before onEnable, so the
	 * manager already exists when any listener or effect first asks for it.
	 */
	public EffectLib elib = EffectLib.instance();
	public EffectManager em = new EffectManager(elib);

	@Override
	public void onEnable() {
		ConsolePrinter.printMessage("§bEnabling CowEvent...");
		getCommand("cowevent").setExecutor(new CowEventCommands(this));
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new CowGun(this), this);
		pm.registerEvents(new CowDamageListener(), this);
		pm.registerEvents(new CowCollectListener(this), this);
		loadConfiguration();
		ConsolePrinter.printMessage("§aEnabled CowEvent!");
	}
	
	@Override
	public void onDisable() {
		ConsolePrinter.printMessage("§bDisabling CowEvent...");
		stopEffects();
		ConsolePrinter.printMessage("§aDisabled CowEvent!");
	}
	
	public void loadConfiguration() {
		FileConfiguration cfg = getConfig();
		
		
		// copyDefaults fills keys missing from the live config with their default values, and
		// saveConfig then writes the merged result to config.yml.
		cfg.options().copyDefaults(true);
	    this.saveConfig();
	}
	
	// Deletes the config and reloads the server when the plugin version differs
	public void updateConfig() {
		if (!version.equals(this.getDescription().getVersion())) {
			File file = new File("plugins/CowEvent/config.yml");
			file.delete();
			Bukkit.getServer().reload();
		}
	}
	
	public void stopEffects() {
		EffectManager.disposeAll();
	}
	
	public EffectManager getEffectManger() {
		return em;
	}

}
