/*
 * Executes the ce command by branching first on the number of arguments and then on the first
 * argument. With none it shows help; with one it handles reload, list, spawnall and gun; with two
 * it handles spawn, disablecow and enablecow, each taking a cow name. Every subcommand checks its
 * own permission node and answers by chat message. Enable and disable write 1 or 0 to
 * CowEvent.cows.<name>.enable in the plugin config, save it and reload it.
 */
package me.dallaNo.cowevent.commands;

import java.util.ArrayList;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.CowType;
import me.dallaNo.cowevent.util.CommandHelper;
import me.dallaNo.cowevent.util.CowSpawner;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CowEventCommands implements CommandExecutor{

	/**
	 * Plugin instance, used for its config and handed to each CowSpawner.
	 */
	private CowEvent plugin;
	
	public CowEventCommands(CowEvent plugin){
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		// A fresh helper is made on every call; it is only used for the help and list outputs.
		CommandHelper helper = new CommandHelper();
		// Bare /ce prints the help page, gated by ce.command.
		if(args.length == 0){
			if(cs.hasPermission("ce.command")){
				helper.printManPage(cs);
			}
			else{
				// Denied replies name the required node after the main message.
				cs.sendMessage("\u00A7cYou don't have the required permission to execute this command. \u00A77\u00A7o(ce.command)");
			}
		}
		else if(args.length == 1){
			// Subcommand names are compared case-insensitively, so reload, RELOAD and Reload all
			// match.
			if(args[0].equalsIgnoreCase("reload")){
				if(cs.hasPermission("ce.reload")){
					// Re-reads the config file from disk, replacing the in-memory values.
					this.plugin.reloadConfig();
					cs.sendMessage("\u00A7aPlugin reloaded successfully.");
				}
				else{
					cs.sendMessage("\u00A7cYou don't have the required permission to execute this command. \u00A77\u00A7o(ce.reload)");
				}
			}
			else if(args[0].equalsIgnoreCase("list")){
				if(cs.hasPermission("ce.list")){
					helper.printCowList(cs);
				}
				else{
					cs.sendMessage("\u00A7cYou don't have the required permission to execute this command. \u00A77\u00A7o(ce.list)");
				}
			}
			else if(args[0].equalsIgnoreCase("spawnall")){
				if(cs.hasPermission("ce.spawnall")){
					// Here the permission is checked before the sender type, so a console without
					// ce.spawnall gets the permission message rather than the player-only one.
					if(cs instanceof Player){
						Player p = (Player) cs;
						// The location is taken once, so every cow from this command spawns at the
						// same spot where the player stood.
						CowSpawner spawner = new CowSpawner(p.getLocation(), p, this.plugin);
						// Spawns ten of the eleven CowType values in this fixed order;
						// ENCHANTEDCOW is not among them.
						spawner.spawnCow(CowType.AIRCOW);
						spawner.spawnCow(CowType.EARTHCOW);
						spawner.spawnCow(CowType.EXPLOSIVECOW);
						spawner.spawnCow(CowType.FIRECOW);
						spawner.spawnCow(CowType.HEALINGCOW);
						spawner.spawnCow(CowType.MAGICCOW);
						spawner.spawnCow(CowType.PLANTCOW);
						spawner.spawnCow(CowType.WATERCOW);
						spawner.spawnCow(CowType.WITHERINGCOW);
						spawner.spawnCow(CowType.ENDERCOW);
					}
					else{
						// The console and command blocks reach this branch, since only a Player
						// has a location and inventory to use.
						cs.sendMessage("\u00A7cYou must be a player to execute this command.");
					}
				}
				else{
					cs.sendMessage("\u00A7cYou don't have the required permission to execute this command. \u00A77\u00A7o(ce.spawnall)");
				}
			}
			else if(args[0].equalsIgnoreCase("gun")){
				if(cs.hasPermission("ce.gun")){
					if(cs instanceof Player){
						Player p = (Player) cs;
						// The gun is an iron horse armour item named and described through its
						// meta below.
						ItemStack item = new ItemStack(Material.IRON_BARDING, 1);
						ItemMeta meta = item.getItemMeta();
						// Display name shown on the item, with a right-click hint.
						meta.setDisplayName("\u00A76\u00A7lCow-Gun \u00A77\u00A7o(Right Click)");
						ArrayList<String> list = new ArrayList<String>();
						// An empty first lore line puts a blank line above the usage hint.
						list.add("");
						list.add("\u00A7r\u00A77Right Click: Throw cow away");
						meta.setLore(list);
						item.setItemMeta(meta);
						// addItem returns whatever did not fit; that result is unused, so with a
						// full inventory no gun is handed out and no message is sent.
						p.getInventory().addItem(item);
					}
					else{
						cs.sendMessage("\u00A7cYou must be a player to execute this command.");
					}
				}
				else{
					cs.sendMessage("\u00A7cYou do not have the permission to execute this command.");
				}
			}
			else{
				// Any other single argument ends here.
				cs.sendMessage("\u00A7cOops, an error occured. This command doesn't exist.");
			}
		}
		else if(args.length == 2){
			if(args[0].equalsIgnoreCase("spawn")){
				// Unlike spawnall, spawn checks the sender type first, so the console always gets
				// the player-only message whatever its permissions.
				if(cs instanceof Player){
					if(cs.hasPermission("ce.spawn")){
						String cowname = args[1];
						Player p = (Player) cs;
						// cs and p are the same object here; the sender is passed as a
						// CommandSender.
						CowSpawner spawner = new CowSpawner(p.getLocation(), cs, this.plugin);
						// The cow name is matched case-insensitively against ten fixed names;
						// enchantedcow, like any other text, falls through to the error message.
						if(cowname.equalsIgnoreCase("firecow")){
							spawner.spawnCow(CowType.FIRECOW);
						}
						else if(cowname.equalsIgnoreCase("watercow")){
							spawner.spawnCow(CowType.WATERCOW);
						}
						else if(cowname.equalsIgnoreCase("earthcow")){
							spawner.spawnCow(CowType.EARTHCOW);
						}
						else if(cowname.equalsIgnoreCase("aircow")){
							spawner.spawnCow(CowType.AIRCOW);
						}
						else if(cowname.equalsIgnoreCase("magiccow")){
							spawner.spawnCow(CowType.MAGICCOW);
						}
						else if(cowname.equalsIgnoreCase("plantcow")){
							spawner.spawnCow(CowType.PLANTCOW);
						}
						else if(cowname.equalsIgnoreCase("healingcow")){
							spawner.spawnCow(CowType.HEALINGCOW);
						}
						else if(cowname.equalsIgnoreCase("witheringcow")){
							spawner.spawnCow(CowType.WITHERINGCOW);
						}
						else if(cowname.equalsIgnoreCase("explosivecow")){
							spawner.spawnCow(CowType.EXPLOSIVECOW);
						}
						else if(cowname.equalsIgnoreCase("endercow")){
							spawner.spawnCow(CowType.ENDERCOW);
						}
						else{
							p.sendMessage("\u00A7cOops, an error occured. This cow doesn't exist.");
						}
					}
					else{
						cs.sendMessage("\u00A7cYou don't have the required permission to execute this command. \u00A77\u00A7o(ce.spawn)");
					}
				}
				else{
					cs.sendMessage("\u00A7cYou must be a player to execute this command.");
				}
			}
			else if(args[0].equalsIgnoreCase("disablecow")){
				// Unlike spawn, disablecow and enablecow need no player, so the console can run
				// them.
				if(cs.hasPermission("ce.disablecow")){
					String cowname = args[1];
					FileConfiguration conf = this.plugin.getConfig();
					if(cowname.equalsIgnoreCase("firecow")){
						// Example: /ce disablecow FireCow sets CowEvent.cows.firecow.enable to the
						// integer 0.
						conf.set("CowEvent.cows.firecow.enable", 0);
						cs.sendMessage("\u00A7aDisabled the cow successfully.");
						// Saving must come before reloading: reloadConfig re-reads the file, so
						// reloading first would throw away the value just set.
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("watercow")){
						conf.set("CowEvent.cows.watercow.enable", 0);
						cs.sendMessage("\u00A7aDisabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("earthcow")){
						conf.set("CowEvent.cows.earthcow.enable", 0);
						cs.sendMessage("\u00A7aDisabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("aircow")){
						conf.set("CowEvent.cows.aircow.enable", 0);
						cs.sendMessage("\u00A7aDisabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("magiccow")){
						conf.set("CowEvent.cows.magiccow.enable", 0);
						cs.sendMessage("\u00A7aDisabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("plantcow")){
						conf.set("CowEvent.cows.plantcow.enable", 0);
						cs.sendMessage("\u00A7aDisabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("healingcow")){
						conf.set("CowEvent.cows.healingcow.enable", 0);
						cs.sendMessage("\u00A7aDisabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("witheringcow")){
						conf.set("CowEvent.cows.witheringcow.enable", 0);
						cs.sendMessage("\u00A7aDisabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("explosivecow")){
						conf.set("CowEvent.cows.explosivecow.enable", 0);
						cs.sendMessage("\u00A7aDisabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("endercow")){
						conf.set("CowEvent.cows.endercow.enable", 0);
						cs.sendMessage("\u00A7aDisabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else{
						// Unknown names change nothing and nothing is saved.
						cs.sendMessage("\u00A7cOops, an error occured. This cow doesn't exist.");
					}
				}
				else{
					cs.sendMessage("\u00A7cYou don't have the required permission to execute this command. \u00A77\u00A7o(ce.disablecow)");
				}
			}
			else if(args[0].equalsIgnoreCase("enablecow")){
				if(cs.hasPermission("ce.enablecow")){
					String cowname = args[1];
					FileConfiguration conf = this.plugin.getConfig();
					if(cowname.equalsIgnoreCase("firecow")){
						// Enabling writes the integer 1 to the same key that disablecow sets to 0,
						// e.g. CowEvent.cows.firecow.enable.
						conf.set("CowEvent.cows.firecow.enable", 1);
						cs.sendMessage("\u00A7aEnabled the cow successfully.");
						// Same save-then-reload order as in disablecow, so the new value survives
						// the reload.
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("watercow")){
						conf.set("CowEvent.cows.watercow.enable", 1);
						cs.sendMessage("\u00A7aEnabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("earthcow")){
						conf.set("CowEvent.cows.earthcow.enable", 1);
						cs.sendMessage("\u00A7aEnabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("aircow")){
						conf.set("CowEvent.cows.aircow.enable", 1);
						cs.sendMessage("\u00A7aEnabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("magiccow")){
						conf.set("CowEvent.cows.magiccow.enable", 1);
						cs.sendMessage("\u00A7aEnabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("plantcow")){
						conf.set("CowEvent.cows.plantcow.enable", 1);
						cs.sendMessage("\u00A7aEnabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("healingcow")){
						conf.set("CowEvent.cows.healingcow.enable", 1);
						cs.sendMessage("\u00A7aEnabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("witheringcow")){
						conf.set("CowEvent.cows.witheringcow.enable", 1);
						cs.sendMessage("\u00A7aEnabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("explosivecow")){
						conf.set("CowEvent.cows.explosivecow.enable", 1);
						cs.sendMessage("\u00A7aEnabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else if(cowname.equalsIgnoreCase("endercow")){
						conf.set("CowEvent.cows.endercow.enable", 1);
						cs.sendMessage("\u00A7aEnabled the cow successfully.");
						this.plugin.saveConfig();
						this.plugin.reloadConfig();
					}
					else{
						// Unknown names leave the config untouched.
						cs.sendMessage("\u00A7cOops, an error occured. This cow doesn't exist.");
					}
				}
				else{
					cs.sendMessage("\u00A7cYou don't have the required permission to execute this command. \u00A77\u00A7o(ce.enablecow)");
				}
			}
			else{
				// Two arguments whose first is not spawn, disablecow or enablecow end here.
				cs.sendMessage("\u00A7cOops, an error occured. This command doesn't exist.");
			}
		}
		else{
			// Three or more arguments always land here, whatever they contain.
			cs.sendMessage("\u00A7cThis command doesn't exist. Please type '/ce' for help.");
		}
		// Returning true on every path tells Bukkit the command was handled, so it never prints
		// the usage text from the plugin descriptor.
		return true;
	}

}
