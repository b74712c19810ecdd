/*
 * Runs a timed ender effect around one cow. A per-second task shows particles, plays a teleport
 * sound, lifts the cow and hops it next to nearby living entities while giving them night vision
 * and nausea. A half-second task trails end portal frame items, and a delayed task removes the cow
 * at 600 ticks. Both repeating tasks poll isDead() and cancel themselves through the stored ids,
 * and the first one also drops ender loot.
 */
package me.dallaNo.cowevent.coweffect;

import java.util.List;
import java.util.Random;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.util.ParticleEffect;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class EnderCowEffect {

	private int taskid1;
	private int taskid2;
	private CowEvent pl;
	private Cow c;
	public EnderCowEffect(CowEvent pl, Cow c) {
		this.pl = pl;
		this.c = c;
	}
	
	public void start(){
		taskid1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
				if (c.isDead()) {
					Bukkit.getScheduler().cancelTask(taskid1);
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.ENDER_CHEST, 1));
		           	c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.ENDER_PEARL, 3));
		           	c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.ENDER_STONE, 7));
		           	return;
				}
				Location l = c.getLocation();
				l.setY(c.getLocation().getY() + 1);
				ParticleEffect.TOWN_AURA.display(3, 3, 3, 0, 50, l, 15);
				ParticleEffect.DEPTH_SUSPEND.display(3, 3, 3, 0, 10, l, 3);
				c.getLocation().getWorld().playSound(c.getLocation(), Sound.ENDERMAN_TELEPORT, 15F, 15F);
				c.setVelocity(c.getVelocity().setY(0.3));
				
				List<Entity> entities = c.getNearbyEntities(3, 3, 3);
				for(Entity en : entities){
					if(en instanceof LivingEntity){
						// A new Random is made for each entity, and nextInt(5) + 1 yields an
						// offset of 1 to 5 blocks on X and Z.
						Random r = new Random();
						LivingEntity entity = (LivingEntity) en;
						// Teleports happen in list order, so with several neighbours the cow ends
						// up beside the last one. For example, an entity at (10, 64, 10) with
						// rolls 0 and 4 puts the cow at (11, 65, 15).
						c.teleport(en.getLocation().add(r.nextInt(5) + 1, 1, r.nextInt(5) + 1));
						// The portal particles mark the cow's new position, not the entity's.
						ParticleEffect.PORTAL.display(2, 2, 2, 0, 50, c.getLocation(), 5);
						entity.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION,  200, 3));
						// Nausea is given at amplifier 0 (level I) for 200 ticks, alongside Night
						// Vision IV.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,  200, 0));
					}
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
				Item i = c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.ENDER_PORTAL_FRAME, 1));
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
				c.remove();
			}
		}, 600L);
	}
}
