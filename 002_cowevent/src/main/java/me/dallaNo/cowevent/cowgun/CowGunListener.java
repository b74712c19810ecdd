/*
 * Launches a right-clicked cow when a player with ce.gun holds iron barding whose display name
 * matches the cow-gun label, and otherwise sends a refusal message. The one handler reads
 * CowEvent.allowCowGun anew on every click instead of caching it.
 */
package me.dallaNo.cowevent.cowgun;

import me.dallaNo.cowevent.CowEvent;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.util.Vector;

public class CowGunListener implements Listener {
	
	/**
	 * Plugin instance, used here only to read the live configuration.
	 */
	private CowEvent pl;
	
	public CowGunListener(CowEvent pl) {
		this.pl = pl;
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		Entity entity = e.getRightClicked();
		// With the flag off, this message goes to a player who right-clicks while holding iron
		// barding.
		if(pl.getConfig().getBoolean("CowEvent.allowCowGun")) {
			if(p.getItemInHand().getType() == Material.IRON_BARDING) {
				// The permission check comes before the name and entity checks, so any barding
				// holder without ce.gun gets the refusal message on whatever entity they
				// right-click.
				if(p.hasPermission("ce.gun")) {
					if("§6§lCow-Gun §7§o(Right Click)".equalsIgnoreCase(p.getItemInHand().getItemMeta().getDisplayName()) && entity.getType() == EntityType.COW) {
						Cow c = (Cow) entity;
						if(c.getCustomName() != null || c.getCustomName() != "") {
							p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 15, 15);
							// The look direction is a unit vector, scaled here to length 4, and
							// then its vertical part is overwritten with 1 so the cow always
							// lifts; the player's current motion is added on top. Looking straight
							// along x gives (1, 0, 0), then (4, 0, 0), then (4, 1, 0).
							Vector dir = p.getLocation().getDirection().multiply(4);
							dir.setY(1);
							c.setVelocity(dir.add(p.getVelocity()));
						}
					}
				} else {
					p.sendMessage("§cYou do not have the permission to use the cow-gun.");
				}
			}
		} else if(p.getItemInHand().getType() == Material.IRON_BARDING) {
			p.sendMessage("§cThe cow-gun is not enabled. You can re-enable it in the config.");
		}
	}
}
