/*
 * Runs a timed fire effect around one cow. Every second it shows flame and lava particles, plays a
 * fire sound and sets nearby entities alight. Every 10 ticks a FIREBALL item trails the cow, and
 * at 600 ticks the cow is removed. Both repeating tasks poll isDead() and cancel themselves
 * through the stored ids, and the first one also drops coal, sticks and FIREBALL items.
 */
package me.dallaNo.cowevent.coweffect;

import java.util.List;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.util.ParticleEffect;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class FireCowEffect implements Listener {

	private int taskid1;
	private int taskid2;
	private CowEvent pl;
	private Cow c;
	public FireCowEffect(CowEvent pl, Cow c) {
		this.pl = pl;
		this.c = c;
	}
	
	public void start(){
		taskid1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
				if (c.isDead()) {
					Bukkit.getScheduler().cancelTask(taskid1);
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.COAL, 5));
		           	c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.STICK, 2));
		           	c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.FIREBALL, 3));
		           	return;
				}
				Location l = c.getLocation();
				l.setY(c.getLocation().getY() + 1);
				ParticleEffect.FLAME.display(3, 3, 3, 0, 50, l, 15);
				ParticleEffect.LAVA.display(3, 3, 3, 0, 10, l, 3);
				c.getLocation().getWorld().playSound(c.getLocation(), Sound.FIRE, 15F, 15F);
				
				List<Entity> entities = c.getNearbyEntities(3, 3, 3);
				for(Entity en : entities){
					// Fire is applied to every nearby entity, not only living ones, and it
					// overwrites any longer burn. The 80 ticks (4 seconds) are renewed each
					// second, so entities keep burning while they stay near.
					en.setFireTicks(80);
				}
			}
		}, 20L, 20L);
		taskid2 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
				if (c.isDead()) {
					Bukkit.getScheduler().cancelTask(taskid2);
					return;
				}
				Vector v = c.getVelocity();
				Item i = c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.FIREBALL, 1));
				// Trail items vanish after 40 ticks, so this delay keeps them from being
				// collected.
				i.setPickupDelay(199980);
				i.setVelocity(v.multiply(2));
				
				Bukkit.getScheduler().scheduleSyncDelayedTask(pl,  new Runnable() {
					public void run() {
						i.remove();
					}
				}, 40L);
			}
		}, 10L, 10L);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
			
			public void run() {
				// The cow has a fixed lifetime of 600 ticks, counted from the call to start().
				c.remove();
			}
		}, 600L);
	}
}
