/*
 * Runs a timed event around one cow after start is called. Nearby living entities gain saturation
 * and haste but are slowed and lose health. The 20-tick task draws particles, plays a sound and
 * applies these effects to everything living within 3 blocks. The 10-tick task throws seeds that
 * vanish after 40 ticks, and a one-shot task removes the cow after 600 ticks. When a repeating
 * task sees the cow dead it cancels itself, and the first one drops loot before it does.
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

public class PlantCowEffect {
	private int taskid1, taskid2;
	private CowEvent pl;
	private Cow c;
	public PlantCowEffect(CowEvent pl, Cow c) {
		this.pl = pl;
		this.c = c;
	}
	public void start() {
		taskid1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
				if (c.isDead()) {
					Bukkit.getScheduler().cancelTask(taskid1);
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.MELON, 3));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.RED_ROSE, 5));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.BROWN_MUSHROOM, 7));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.YELLOW_FLOWER, 4));
					return;
				}
				Location l = c.getLocation();
				l.setY(c.getLocation().getY()+1);
				ParticleEffect.SLIME.display(3, 3, 3, 0, 200, l, 15);
				ParticleEffect.HAPPY_VILLAGER.display(3, 3, 3, 0, 10, l, 3);
				c.getLocation().getWorld().playSound(c.getLocation(), Sound.ORB_PICKUP, 15, 15);
				List<Entity> entities = c.getNearbyEntities(3, 3, 3);
				for (Entity en : entities) {
					if (en instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) en;
						entity.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 80, 1));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 80, 3));
						// Takes 1 health per run and clamps at zero instead of going negative.
						// Health 5.0 becomes 4.0, while 1.0 or 0.5 falls to the else branch and is
						// set to 0.0, which kills the entity.
						if (entity.getHealth() > 1)
							entity.setHealth(entity.getHealth() - 1);
						else
							entity.setHealth(0.0);
					}
				}
			}
		}, 20L, 20L);
		// A new seed appears every 10 ticks and each is removed 40 ticks later, so about four
		// seeds from one cow exist at a time.
		taskid2 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
				if (c.isDead()) {
					Bukkit.getScheduler().cancelTask(taskid2);
					return;
				}
				Vector v = c.getVelocity();
				final Item i = c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.SEEDS, 1));
				// The pickup delay is far longer than the seed's 40-tick life, so it can never be
				// collected.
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
