/*
 * Runs a timed, harmful event around one cow after start is called. Every 20 ticks it shows smoke
 * particles, plays a growl and gives living entities within 3 blocks wither, blindness and hunger,
 * and it also cuts their health directly. Every 10 ticks it throws a nether brick item that is
 * removed after 40 ticks. A one-shot task removes the cow after 600 ticks, and each repeating task
 * cancels itself when it sees the cow dead.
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

public class WitheringCowEffect {
	private int taskid1, taskid2;
	private CowEvent pl;
	private Cow c;
	public WitheringCowEffect(CowEvent pl, Cow c) {
		this.pl = pl;
		this.c = c;
	}

	@SuppressWarnings("deprecation")
	public void start() {
		taskid1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
				// The loot is dropped in the same branch that cancels this task, so it happens on
				// one run only, at the cow's last location.
				if (c.isDead()) {
					Bukkit.getScheduler().cancelTask(taskid1);
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.SOUL_SAND, 4));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.BONE, 5));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.NETHER_STAR, 1));
					return;
				}
				Location l = c.getLocation();
				l.setY(c.getLocation().getY()+1);
				ParticleEffect.LARGE_SMOKE.display(3, 3, 3, 0, 200, l, 15);
				ParticleEffect.DEPTH_SUSPEND.display(3, 3, 3, 0, 10, l, 3);
				c.getLocation().getWorld().playSound(c.getLocation(), Sound.ENDERDRAGON_GROWL, 15, 15);
				List<Entity> entities = c.getNearbyEntities(3, 3, 3);
				for (Entity en : entities) {
					if (en instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) en;
						entity.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 80, 3));
						// Removes 2 health per run on top of the wither effect and clamps at zero.
						// Health 10.0 becomes 8.0, while 2.0 or 1.5 takes the else branch and is
						// set to 0.0.
						if (entity.getHealth() > 2)
							entity.setHealth(entity.getHealth() - 2);
						else
							entity.setHealth(0.0);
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
				final Item i = c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.NETHER_BRICK, 1));
				i.setPickupDelay(199980);
				i.setVelocity(v.multiply(2));
				Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
					public void run() {
						i.remove();
					}
				}, 40L);
			}
		}, 10L, 10L);
		// Removes the cow after 600 ticks whether or not it died earlier. The repeating tasks are
		// not cancelled here and rely on their own dead checks.
		Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
			public void run() {
				c.remove();
			}
		}, 600L);
	}
}
