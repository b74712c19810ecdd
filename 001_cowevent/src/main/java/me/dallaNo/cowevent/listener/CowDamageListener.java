/*
 * Cancels all damage to a cow whose custom name exactly matches a cow type's name; cows without
 * such a name take damage as usual.
 */
package me.dallaNo.cowevent.listener;

import me.dallaNo.cowevent.CowType;

import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class CowDamageListener implements Listener {
	
	@EventHandler
	public void onDamage(EntityDamageEvent e){
		
		if(e.getEntity().getType() == EntityType.COW){
			
			Cow cow = (Cow) e.getEntity();
			
			for(CowType c : CowType.values()){
				
				if(cow.getCustomName() != null){
					if(cow.getCustomName().equals(c.getName())){
						e.setCancelled(true);
					}
				}
				
			}
			
		}
		
	}
	
}
