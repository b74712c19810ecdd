/*
 * Bukkit plugin entry point. On enable it prints a random greeting to the console, binds the ce
 * command to CowEventCommands, registers four event listeners and writes out the config with
 * defaults filled in. On disable it prints a random farewell and saves the config. Every
 * registered object except EntityDamageListener gets this plugin instance.
 */
package me.dallaNo.cowevent;

import java.util.Random;

import me.dallaNo.cowevent.commands.CowEventCommands;
import me.dallaNo.cowevent.cowgun.CowGunListener;
import me.dallaNo.cowevent.listener.CreatureSpawnListener;
import me.dallaNo.cowevent.listener.EntityDamageListener;
import me.dallaNo.cowevent.listener.PlayerInteractEntityListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class CowEvent extends JavaPlugin{
	
	/**
	 * Console prefix put before the greeting and farewell messages.
	 */
	private final String prefix = "[" + "\u25CF" + " CowEvent " + "\u25CF]";
	
	@Override
	public void onEnable(){
		Bukkit.getConsoleSender().sendMessage(this.prefix + "\u00a76\u00a7l" + sayHello());
		
		// Commands
		this.getCommand("ce").setExecutor(new CowEventCommands(this));
		
		// Registering Listener
		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new EntityDamageListener(), this);
		pm.registerEvents(new CreatureSpawnListener(this), this);
		pm.registerEvents(new PlayerInteractEntityListener(this), this);
		pm.registerEvents(new CowGunListener(this), this);
		
		
		// Config loading
		this.loadConfig();
		this.saveConfig();
	}
	
	@Override
	public void onDisable(){
		Bukkit.getConsoleSender().sendMessage(this.prefix + "\u00a76\u00a7l" + sayGoodbye());
		this.saveConfig();
	}
	
	private void loadConfig(){
		FileConfiguration cfg = this.getConfig();
		// Copies defaults into the live config so the save below writes any missing default keys
		// to the config file.
		cfg.options().copyDefaults(true);
		
		this.saveConfig();
	}
	
	private String sayHello(){
		Random r = new Random();
		// nextInt(3) gives 0 to 2, so i is 1 to 3 and the default branch is never taken; for
		// example 0 picks the first greeting.
		int i = r.nextInt(3)+1;
		switch(i){
		case 1:
			return " Howdy! Are you happy to see me?";
		case 2:
			return " I'm different!";
		case 3:
			return " Do you like beer? ... Yeah, me too.";
		default:
			return " I have nothing to say.";
		}
	}
	
	private String sayGoodbye(){
		Random r = new Random();
		int i = r.nextInt(3)+1;
		switch(i){
		case 1:
			return " No one's reading this message, so I can write what I want. HUGALABUGALA!!";
		case 2:
			return " Don't cry because it's over... We had a great time together!";
		case 3:
			return " Bye bye, Jack!";
		default:
			return " I have nothing to say.";
		}
	}

}
