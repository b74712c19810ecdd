package me.dallaNo.cowevent.listener;

import me.dallaNo.cowevent.CowType;

import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Makes cows whose visible custom name equals the name of any of the eleven special cow types
 * immune to all damage by cancelling the event.
 */
public class EntityDamageListener implements Listener {

	@EventHandler
	public void onDamage(EntityDamageEvent e) {
		if (e.getEntity().getType() == EntityType.COW) {
			Cow cow = (Cow) e.getEntity();
			// Only cows with a visible name are checked. A visible name that matches no type falls
			// through the chain, and that cow takes damage as usual.
			if (cow.isCustomNameVisible() == true) {
				if (cow.getCustomName().equals(CowType.AIRCOW.getName())) {
					e.setCancelled(true);
				} else if (cow.getCustomName().equals(
						CowType.EARTHCOW.getName())) {
					e.setCancelled(true);
				} else if (cow.getCustomName().equals(
						CowType.EXPLOSIVECOW.getName())) {
					e.setCancelled(true);
				} else if (cow.getCustomName().equals(CowType.FIRECOW.getName())) {
					e.setCancelled(true);
				} else if (cow.getCustomName().equals(
						CowType.HEALINGCOW.getName())) {
					e.setCancelled(true);
				} else if (cow.getCustomName().equals(CowType.MAGICCOW.getName())) {
					e.setCancelled(true);
				} else if (cow.getCustomName().equals(CowType.PLANTCOW.getName())) {
					e.setCancelled(true);
				} else if (cow.getCustomName().equals(CowType.WATERCOW.getName())) {
					e.setCancelled(true);
				} else if (cow.getCustomName().equals(
						CowType.WITHERINGCOW.getName())) {
					e.setCancelled(true);
					
				} else if(cow.getCustomName().equals(CowType.ENDERCOW.getName())){
					e.setCancelled(true);
				} else if(cow.getCustomName().equals(CowType.ENCHANTEDCOW.getName())){
					e.setCancelled(true);
				}
			}
		}
	}
}
