/*
 * A sneaking right-click on a cow with a visible custom name is the trigger. Sneaking and
 * visibility are checked before ce.removecow, so the refusal message reaches only players who
 * sneak-click such a cow. The name is matched against ten CowType names; the enchantedcow is
 * absent from the chain and cannot be collected this way.
 */
package me.dallaNo.cowevent.listener;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.CowType;

import org.bukkit.Bukkit;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

/**
 * Collects a special cow when a player sneaks and right-clicks it. The cow is removed, then the
 * configured console command runs.
 */
public class PlayerInteractEntityListener implements Listener {
	
	/**
	 * Plugin instance, read for the collect flag and command on each collect.
	 */
	private CowEvent pl;
	
	public PlayerInteractEntityListener(CowEvent pl) {
		this.pl = pl;
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		if(e.getRightClicked().getType() == EntityType.COW) {
			Cow cow = (Cow) e.getRightClicked();
			Player p = e.getPlayer();
			if(p.isSneaking() && cow.isCustomNameVisible() == true) {
				if(p.hasPermission("ce.removecow")) {
					// A cow is removed only on an exact name match. remove() marks the entity
					// dead, and the isDead check below relies on that to tell whether anything was
					// collected.
					if(cow.getCustomName().equals(CowType.AIRCOW.getName())) {
						cow.remove();
					} else if(cow.getCustomName().equals(CowType.EARTHCOW.getName())) {
						cow.remove();
					} else if(cow.getCustomName().equals(CowType.EXPLOSIVECOW.getName())) {
						cow.remove();
					} else if(cow.getCustomName().equals(CowType.FIRECOW.getName())) {
						cow.remove();
					} else if(cow.getCustomName().equals(CowType.HEALINGCOW.getName())) {
						cow.remove();
					} else if(cow.getCustomName().equals(CowType.MAGICCOW.getName())) {
						cow.remove();
					} else if(cow.getCustomName().equals(CowType.PLANTCOW.getName())) {
						cow.remove();
					} else if(cow.getCustomName().equals(CowType.WATERCOW.getName())) {
						cow.remove();
					} else if(cow.getCustomName().equals(CowType.WITHERINGCOW.getName())) {
						cow.remove();
					} else if(cow.getCustomName().equals(CowType.ENDERCOW.getName())) {
						cow.remove();
					}
					// Only a collected cow runs the command, so a cow whose name is no CowType
					// gives nothing.
					if(cow.isDead() && pl.getConfig().getBoolean("CowEvent.executeCommandOnCollect")) {
						// The command is read with a String cast at collect time. Each %player% is
						// replaced with the collector's name, so a configured "give %player%
						// diamond 1" collected by player abc dispatches "give abc diamond 1".
						String command = (String) pl.getConfig().get("CowEvent.commandOnCollect");
						// The command is dispatched as the console, so it runs with console rights
						// regardless of the collector's own permissions.
						Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", p.getName()));
					}
				} else {
					p.sendMessage("§cYou do not have the permission to remove this cow.");
				}
			}
		}
	}
}
