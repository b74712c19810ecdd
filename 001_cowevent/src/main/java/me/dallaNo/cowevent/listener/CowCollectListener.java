/*
 * Handles a player right-clicking a cow: holding iron horse armor blocks the interaction. A cow
 * whose custom name equals a cow type's name is removed when a permitted player clicks it, with a
 * sound and an optional console command.
 */
package me.dallaNo.cowevent.listener;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.CowType;
import me.dallaNo.cowevent.util.ConfigurationManager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

public class CowCollectListener implements Listener {
	
	private CowEvent pl;
	
	public CowCollectListener(CowEvent pl){
		this.pl = pl;
	}
	
	@EventHandler
	public void onCollect(PlayerInteractEntityEvent e){
		
		// Built for each event to read the right-click command from the plugin.
		ConfigurationManager cm = new ConfigurationManager(pl);
		
		if(e.getRightClicked().getType() == EntityType.COW){
			
			Cow cow = (Cow) e.getRightClicked();
			Player p = e.getPlayer();
			
			// Checked before the name, so the block applies to every cow.
			if(p.getItemInHand().getType() == Material.IRON_BARDING){
				
				e.setCancelled(true);
				return;
				
			}
			
			if(cow.getCustomName() == null || cow.getCustomName().equalsIgnoreCase("")){
				
				return;
			}
			
			for(CowType c : CowType.values()){
				
				// This is an exact, case-sensitive match against each type; unnamed cows never
				// reach this point.
				if(cow.getCustomName().equals(c.getName())){
					
					// Removing needs both ce.remove and ce.removecow; other named cows are left alone.
					if(p.hasPermission("ce.remove") && p.hasPermission("ce.removecow")){
						cow.remove();
						p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 10, 1);
						if(cm.getRightClickCommand() != null){
							// The %player% placeholder in the configured command becomes the
							// clicker's name before the console runs it.
							String cmd = cm.getRightClickCommand().replace("%player%",p.getName());
							Bukkit.dispatchCommand(Bukkit.getConsoleSender(), cmd);
							
						}
						
					}else{
						
						p.sendMessage("§cYou do not have the permission to remove this cow.");
					}
				}
				
			}
			
			
		}
		
	}
	
}
