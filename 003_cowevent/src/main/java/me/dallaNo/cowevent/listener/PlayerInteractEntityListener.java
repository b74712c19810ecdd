/*
 * Handles right-clicks on cows. When a sneaking player with the ce.removecow permission clicks a
 * cow whose visible name matches a special type, the cow is removed, and a configured console
 * command may run. A sneaking player without that permission gets an error message. Without
 * sneaking, clicking the enchanted cow opens an enchanting view.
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

public class PlayerInteractEntityListener implements Listener {
	private CowEvent pl;
	
	public PlayerInteractEntityListener(CowEvent pl) {
		this.pl = pl;
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		if (e.getRightClicked().getType() == EntityType.COW) {
			Cow cow = (Cow) e.getRightClicked();
			Player p = e.getPlayer();
			if (p.isSneaking() == true) {
				// Cows without a visible name are ignored, even when the player has the
				// permission.
				if (cow.isCustomNameVisible() == true) {
					if (p.hasPermission("ce.removecow")) {
						if (cow.getCustomName().equals(CowType.AIRCOW.getName())) {
							cow.remove();
						} else if (cow.getCustomName().equals(CowType.EARTHCOW.getName())) {
							cow.remove();
						} else if (cow.getCustomName().equals(CowType.EXPLOSIVECOW.getName())) {
							cow.remove();
						} else if (cow.getCustomName().equals(CowType.FIRECOW.getName())) {
							cow.remove();
						} else if (cow.getCustomName().equals(CowType.HEALINGCOW.getName())) {
							cow.remove();
						} else if (cow.getCustomName().equals(CowType.MAGICCOW.getName())) {
							cow.remove();
						} else if (cow.getCustomName().equals(CowType.PLANTCOW.getName())) {
							cow.remove();
						} else if (cow.getCustomName().equals(CowType.WATERCOW.getName())) {
							cow.remove();
						} else if (cow.getCustomName().equals(CowType.WITHERINGCOW.getName())) {
							cow.remove();
						} else if(cow.getCustomName().equals(CowType.ENDERCOW.getName())){
							cow.remove();
						} else if(cow.getCustomName().equals(CowType.ENCHANTEDCOW.getName())){
							cow.remove();
						}
						// The command runs only once a cow is collected, never for a name that
						// matches no type. %player% becomes the clicker's name.
						if(cow.isDead() && pl.getConfig().getBoolean("CowEvent.executeCommandOnCollect")){
							// The command text comes from config on each collect, so edits apply
							// without a restart.
							String command = (String) pl.getConfig().get("CowEvent.commandOnCollect");
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command.replace("%player%", p.getName()));
						}
					} else {
						// Sent whenever a sneaking player clicks a visibly named cow without the
						// permission, even when the name matches no special type.
						p.sendMessage("§cYou do not have the permission to remove this cow.");
					}
				}
			} else {
				// Calling equals on the type name means a cow with no custom name just fails the
				// test.
				if (CowType.ENCHANTEDCOW.getName().equals(cow.getCustomName())) {
					// A null location means the player's own location, and force true opens the
					// view with no real table nearby.
					p.openEnchanting(null, true);
				}
			}

		}
	}
}
