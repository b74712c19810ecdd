/*
 * Sends fixed help and cow-list text to a command sender, which can be a player or the console,
 * one line per sendMessage call. The § sequences are Minecraft formatting codes for colour and
 * bold.
 */
package me.dallaNo.cowevent.util;

import org.bukkit.command.CommandSender;

public class CommandHelper {
	/**
	 * Text only: nothing here checks that these subcommands exist or behave as described.
	 */
	public void printManPage(CommandSender cs) {
		cs.sendMessage("§8§l -<>< §c§lCowEvent3 §8§l><>-");
		cs.sendMessage("§e/§6ce §8: §7Shows this message.");
		cs.sendMessage("§e/§6ce reload §8: §7Reloads the configuration.");
		cs.sendMessage("§e/§6ce list §8: §7Shows all the cows.");
		cs.sendMessage("§e/§6ce spawn <cow> §8: §7Spawns a cow in front of you.");
		cs.sendMessage("§e/§6ce disablecow <cow> §8: §7Disables a cow in game.");
		cs.sendMessage("§e/§6ce enablecow <cow> §8: §7Enables a cow in game.");
		cs.sendMessage("§e/§6ce spawnall §c*dangerous§8: §7Spawns all cows.");
		cs.sendMessage("§e/§6ce gun §8: §7Gives you the fabulous cow-gun!");
	}
	/**
	 * The list is written out by hand rather than built from CowType. It names ten cows and leaves
	 * out the enchantedcow that CowSpawner can also spawn, so adding a type means editing this
	 * list too.
	 */
	public void printCowList(CommandSender cs) {
		cs.sendMessage("+----------+");
		cs.sendMessage("|     Cows     |");
		cs.sendMessage("+----------+");
		cs.sendMessage("");
		cs.sendMessage("§c§lFirecow");
		cs.sendMessage("§3§lWatercow");
		cs.sendMessage("§2§lEarthcow");
		cs.sendMessage("§e§lAircow");
		cs.sendMessage("§5§lMagiccow");
		cs.sendMessage("§a§lPlantcow");
		cs.sendMessage("§d§lHealingcow");
		cs.sendMessage("§8§lWitheringcow");
		cs.sendMessage("§6§lExplosivecow");
		cs.sendMessage("§5§lE§1§ln§5§ld§1§le§5§lr§1§lc§5§lo§1§lw");
	}
}
