/*
 * Executor for /cowevent that routes by argument count. No arguments shows help. One argument
 * selects reload, list, spawnall or a gun alias. Two arguments select spawn, enablecow or
 * disablecow, with the cow name as the second argument. Each branch checks its own ce.* permission
 * and, where it needs a location or an inventory, that the sender is a player. The work goes to
 * CowSpawner, CowGun and ConfigurationManager, built fresh per call around the shared plugin
 * instance.
 */
package me.dallaNo.cowevent.commands;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.util.ConfigurationManager;
import me.dallaNo.cowevent.util.CowGun;
import me.dallaNo.cowevent.util.CowSpawner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CowEventCommands implements CommandExecutor {
	
	private CowEvent pl;
	
	public CowEventCommands(CowEvent pl) {
		this.pl = pl;
	}
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		CommandUtil cu = new CommandUtil(cs);
		// Without the ce.command permission, a bare /ce sends nothing back.
		if(args.length == 0) {
			if(cs.hasPermission("ce.command")) {
				cu.sendHelpMessage();
			}
		}
		else {
			if(args.length == 1) {
				if(args[0].equalsIgnoreCase("reload")) {
					if(cs.hasPermission("ce.reload")) {
						// reloadConfig rereads config.yml from disk into the cached configuration,
						// so later getConfig reads, such as the effects' lifetime lookups, see the
						// new values.
						pl.reloadConfig();
						cs.sendMessage("§aReloaded the config successfully!");
					}
					else {
						cs.sendMessage("§cYou do not have the permission to execute this command.");
					}
				}
				else if(args[0].equalsIgnoreCase("list")) {
					if(cs.hasPermission("ce.list")) {
						cu.sendCowList();
					}
					else {
						cs.sendMessage("§cYou do not have the permission to execute this command.");
					}
				}
				else if(args[0].equalsIgnoreCase("spawnall")) {
					if(cs.hasPermission("ce.spawnall")) {
						// The permission is tested before the player check here, so a console
						// sender that holds it gets the player-only message.
						Player p = null;
						if(cs instanceof Player) {
							p = (Player)cs;
						}
						else {
							cs.sendMessage("§cYou must be a player to execute this command.");
							return true;
						}
						CowSpawner spawner = new CowSpawner(p.getLocation(), pl);
						spawner.spawnAllCows();
					}
					else {
						cs.sendMessage("§cYou do not have the permission to execute this command.");
					}
				}
				else if(args[0].equalsIgnoreCase("givegun") || args[0].equalsIgnoreCase("givecowgun") || args[0].equalsIgnoreCase("gun")) {
					if(cs instanceof Player) {
						if(cs.hasPermission("ce.givegun")) {
							Player p = (Player)cs;
							CowGun gun = new CowGun(pl);
							gun.giveCowGun(p);
						}
						else {
							cs.sendMessage("§cYou do not have the permission to execute this command.");
						}
					}
					else {
						cs.sendMessage("§cYou must be a player to execute this command.");
					} 
				}
				else {
					cs.sendMessage("§cOops, this command does not exist! Please type /ce for help.");
				}
			}
			else if(args.length == 2) {
				if(args[0].equalsIgnoreCase("spawn")) {
					if(cs instanceof Player) {
						if(cs.hasPermission("ce.spawn")) {
							Player p = (Player)cs;
							CowSpawner spawner = new CowSpawner(p.getLocation(), pl);
							// Any exception thrown by spawnCow, not only one caused by an unknown
							// name, is reported as a missing cow.
							try {
								spawner.spawnCow(args[1]);
							}
							catch(Exception e) {
								p.sendMessage("§cThis cow does not exist. Type /ce for help.");
							}
						}
						else {
							cs.sendMessage("§cYou do not have the permission to execute this command.");
						}
					}
					else {
						cs.sendMessage("§cYou must be a player to execute this command.");
					}
				}
				else if(args[0].equalsIgnoreCase("enablecow")) {
					if(cs.hasPermission("ce.enablecow")) {
						ConfigurationManager cm = new ConfigurationManager(pl);
						try {
							cm.enableCow(args[1]);
							// The reply echoes the argument as typed, e.g. "/ce enablecow AIRCOW"
							// prints "Enabled the AIRCOW successfully."
							cs.sendMessage("§aEnabled the " + args[1] + " successfully.");
						}
						catch(Exception e) {
							cs.sendMessage("§cError, this cow does not exist!");
						}
					}
					else {
						cs.sendMessage("§cYou do not have the permission to execute this command.");
					}
				}
				else if(args[0].equalsIgnoreCase("disablecow")) {
					if(cs.hasPermission("ce.disablecow")) {
						ConfigurationManager cm = new ConfigurationManager(pl);
						try {
							cm.disableCow(args[1]);
							cs.sendMessage("§aDisabled the " + args[1] + " successfully.");
						}
						catch(Exception e) {
							cs.sendMessage("§cError, this cow does not exist!");
						}
					}
				}
				else {
					cs.sendMessage("§cOops, this command does not exist! Please type /ce for help.");
				}
			}
		}
		// Returning true on every path stops Bukkit from echoing usage text; three or more
		// arguments also reach here with no reply.
		return true;
	}

}
