/*
 * Runs a timed healing show around one cow after start is called. A task every 20 ticks draws
 * particles, plays a sound and buffs living entities within 3 blocks. A task every 10 ticks throws
 * a short-lived rose. A one-shot task removes the cow after 600 ticks, which is 30 seconds at the
 * normal 20 ticks per second.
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

public class HealingCowEffect {
	/**
	 * Scheduler ids of the two repeating tasks, kept so that each task can cancel itself from
	 * inside its own run once the cow is dead.
	 */
	private int taskid1, taskid2;
	private CowEvent pl;
	private Cow c;
	public HealingCowEffect(CowEvent pl, Cow c) {
		this.pl = pl;
		this.c = c;
	}
	public void start() {
		taskid1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
				// The task cancels and returns in this same branch, so the three loot stacks are
				// dropped on only one run, at the cow's last location.
				if (c.isDead()) {
					Bukkit.getScheduler().cancelTask(taskid1);
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.GOLDEN_APPLE, 3));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.MELON, 5));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.GRILLED_PORK, 7));
					return;
				}
				Location l = c.getLocation();
				// Raises the particle origin one block above the cow's position.
				l.setY(c.getLocation().getY()+1);
				ParticleEffect.HEART.display(3, 3, 3, 0, 50, l, 15);
				ParticleEffect.SPELL.display(3, 3, 3, 0, 10, l, 3);
				c.getLocation().getWorld().playSound(c.getLocation(), Sound.LEVEL_UP, 15, 15);
				List<Entity> entities = c.getNearbyEntities(3, 3, 3);
				for (Entity en : entities) {
					if (en instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) en;
						entity.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 80, 3));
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
				final Item i = c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.RED_ROSE, 1));
				// The pickup delay is far longer than the item's 40-tick life, so nobody can
				// collect the rose before the delayed task removes it.
				i.setPickupDelay(199980);
				i.setVelocity(v.multiply(2));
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
