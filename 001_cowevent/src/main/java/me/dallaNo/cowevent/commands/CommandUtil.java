/*
 * Sends fixed chat text to the single sender given at construction: a help page for the /ce
 * subcommands and a list of cow names. The constructor is package-private, so only classes in this
 * package, such as the command executor, create it, one per command call.
 */
package me.dallaNo.cowevent.commands;

import org.bukkit.command.CommandSender;

public class CommandUtil {
	
	private CommandSender cs;
	
	CommandUtil(CommandSender cs) {
		this.cs = cs;
	}
	
	public void sendHelpMessage() {
		cs.sendMessage("§8§l<>< §c§lCowEvent help page §8§l><>");
		cs.sendMessage("§8● §e/§6ce §8: §7Prints this message.");
		cs.sendMessage("§8● §e/§6ce reload §8: §7Reloads the configuration.");
		cs.sendMessage("§8● §e/§6ce list §8: §7Prints a list of all available cows.");
		cs.sendMessage("§8● §e/§6ce spawnall §8: §7Spawns all available cows.");
		cs.sendMessage("§8● §e/§6ce givegun §8: §7Adds the wonderful cow-gun to your inventory.");
		cs.sendMessage("§8● §e/§6ce spawn <cow> §8: §7Spawns a cow at your location.");
		cs.sendMessage("§8● §e/§6ce disablecow <cow> §8: §7Disables a cow in game.");
		cs.sendMessage("§8● §e/§6ce enablecow <cow> §8: §7(Re-)Enables a cow in game.");
	}
	
	/**
	 * The names are written out by hand rather than read from CowType, so adding or renaming an
	 * enum constant needs a matching line here.
	 */
	public void sendCowList() {
		cs.sendMessage("+----------+");
		cs.sendMessage("|     Cows     |");
		cs.sendMessage("+----------+");
		cs.sendMessage("");
		cs.sendMessage("§8Aircow");
		cs.sendMessage("§8Firecow");
		cs.sendMessage("§8Watercow");
		cs.sendMessage("§8Earthcow");
		cs.sendMessage("§8Enchantedcow");
		cs.sendMessage("§8Magiccow");
		cs.sendMessage("§8Plasmacow");
		cs.sendMessage("§8Healingcow");
		cs.sendMessage("§8Witheringcow");
		cs.sendMessage("§8Speedcow");
		cs.sendMessage("§8Bombcow");
		cs.sendMessage("§8Slimycow");
		cs.sendMessage("§8Endercow");
	}
}
