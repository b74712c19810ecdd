/*
 * Runs a timed event around one cow once start is called. Every 20 ticks it shows particles, plays
 * a sound and gives living entities within 3 blocks night vision, weakness and saturation. Every
 * 10 ticks it throws an end stone item that is removed 40 ticks later. A one-shot task removes the
 * cow after 600 ticks, and each repeating task stops itself through its stored id when the cow is
 * dead.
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

public class MagicCowEffect {
	private int taskid1, taskid2;
	private CowEvent pl;
	private Cow c;
	public MagicCowEffect(CowEvent pl, Cow c) {
		this.pl = pl;
		this.c = c;
	}
	public void start() {
		taskid1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
				// The loot is dropped in the branch that also cancels this task, so it falls once,
				// where the cow last stood.
				if (c.isDead()) {
					Bukkit.getScheduler().cancelTask(taskid1);
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.BOOK, 5));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.ENDER_CHEST, 2));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.BOOKSHELF, 2));
					return;
				}
				Location l = c.getLocation();
				l.setY(c.getLocation().getY()+1);
				ParticleEffect.ENCHANTMENT_TABLE.display(3, 3, 3, 0, 200, l, 15);
				ParticleEffect.FIREWORKS_SPARK.display(3, 3, 3, 0, 10, l, 3);
				c.getLocation().getWorld().playSound(c.getLocation(), Sound.ENDERMAN_TELEPORT, 15, 15);
				List<Entity> entities = c.getNearbyEntities(3, 3, 3);
				for (Entity en : entities) {
					if (en instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) en;
						// Each effect lasts 80 ticks at amplifier 3, which spans four runs of this
						// 20-tick task.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 80, 3));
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
				final Item i = c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.ENDER_STONE, 1));
				i.setPickupDelay(199980);
				// Throws the item at twice the cow's velocity, so a cow at rest gives little or no
				// throw.
				i.setVelocity(v.multiply(2));
				Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
					public void run() {
						i.remove();
					}
				}, 40L);
			}
		}, 10L, 10L);
		// This removal runs whether or not the cow died earlier. The repeating tasks stop only
		// through their own dead checks.
		Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
			public void run() {
				c.remove();
			}
		}, 600L);
	}
}
