/*
 * Runs a timed air effect around one cow. start() schedules three sync tasks that share the cow
 * and two stored task ids. Each second brings particles, a wing sound, an upward push and launched
 * neighbours, and each half second a short-lived feather. At 600 ticks the cow is removed. A
 * repeating task that finds the cow dead cancels itself, and the first one also drops loot.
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
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class AirCowEffect {

	/**
	 * These ids are kept in fields so each repeating task can cancel itself. They are set as soon
	 * as scheduling returns, well before either first run.
	 */
	private int taskid1;
	private int taskid2;
	private CowEvent pl;
	private Cow c;
	public AirCowEffect(CowEvent pl, Cow c) {
		this.pl = pl;
		this.c = c;
	}
	
	public void start(){
		taskid1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
				if (c.isDead()) {
					Bukkit.getScheduler().cancelTask(taskid1);
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.BOW, 1));
		           	c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.ENDER_PEARL, 2));
		           	c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.ARROW, 3));
		           	return;
				}
				Location l = c.getLocation();
				l.setY(c.getLocation().getY() + 1);
				ParticleEffect.CLOUD.display(3, 3, 3, 0, 50, l, 15);
				ParticleEffect.CRIT.display(3, 3, 3, 0, 10, l, 3);
				c.getLocation().getWorld().playSound(c.getLocation(), Sound.ENDERDRAGON_WINGS, 15F, 15F);
				// Only Y is replaced, so the cow keeps its horizontal motion while it is lifted
				// 0.3 each second.
				c.setVelocity(c.getVelocity().setY(0.3));
				
				List<Entity> entities = c.getNearbyEntities(3, 3, 3);
				for(Entity en : entities){
					if(en instanceof LivingEntity){
						LivingEntity entity = (LivingEntity) en;
						Vector vec = entity.getVelocity();
						// A Y velocity of 1 launches the entity. The resistance lasts 120 ticks at
						// amplifier 5, which is level VI.
						entity.setVelocity(vec.setY(1));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE,  120, 5));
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
				Item i = c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.FEATHER, 1));
				// The feather is removed 40 ticks later, so this delay means it can never be
				// picked up.
				i.setPickupDelay(199980);
				// For example, a cow velocity of (0.1, 0.3, 0) gives the feather (0.2, 0.6, 0).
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
