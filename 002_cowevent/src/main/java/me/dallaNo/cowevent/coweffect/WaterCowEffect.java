/*
 * Runs a timed event around one cow after start is called. Every 20 ticks it shows drip and splash
 * particles, plays a sound and gives living entities within 3 blocks water breathing and mining
 * fatigue. Every 10 ticks it throws a water bucket item that is removed 40 ticks later. After 600
 * ticks a one-shot task removes the cow, and the repeating tasks end themselves through their
 * saved ids once the cow is dead.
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

public class WaterCowEffect {
	/**
	 * Ids returned by the scheduler. The anonymous tasks read them to cancel themselves, so each
	 * must be stored before the task's first run.
	 */
	private int taskid1, taskid2;
	private CowEvent pl;
	private Cow c;
	public WaterCowEffect(CowEvent pl, Cow c) {
		this.pl = pl;
		this.c = c;
	}
	public void start() {
		taskid1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
				if (c.isDead()) {
					Bukkit.getScheduler().cancelTask(taskid1);
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.WATER_LILY, 5));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.WATER_BUCKET, 2));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.LAPIS_BLOCK, 2));
					return;
				}
				Location l = c.getLocation();
				// Lifts the particle origin one block above the cow.
				l.setY(c.getLocation().getY()+1);
				ParticleEffect.DRIP_WATER.display(3, 3, 3, 0, 50, l, 15);
				ParticleEffect.SPLASH.display(3, 3, 3, 0, 10, l, 3);
				c.getLocation().getWorld().playSound(c.getLocation(), Sound.WATER, 15, 15);
				List<Entity> entities = c.getNearbyEntities(3, 3, 3);
				for (Entity en : entities) {
					if (en instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) en;
						// Both effects last 80 ticks at amplifier 3, four times this task's
						// 20-tick period.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 80, 3));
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
				final Item i = c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.WATER_BUCKET, 1));
				i.setPickupDelay(199980);
				i.setVelocity(v.multiply(2));
				// Removes the thrown bucket after 40 ticks, so these items never pile up. Their
				// long pickup delay also keeps anyone from collecting them first.
				Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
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
