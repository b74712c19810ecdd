/*
 * Runs a timed earth effect around one cow. Each second it shows green particles, plays a grass
 * step sound and buffs every living entity within 3 blocks. Every 10 ticks a grass item trails the
 * cow, and at 600 ticks (30 seconds) the cow is removed. Unlike the air effect, the cow's velocity
 * is never changed. Each repeating task polls isDead() and cancels itself through its stored id,
 * and the first one also drops dirt, an emerald block and saplings.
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

public class EarthCowEffect {

	private int taskid1;
	private int taskid2;
	private CowEvent pl;
	private Cow c;
	public EarthCowEffect(CowEvent pl, Cow c) {
		this.pl = pl;
		this.c = c;
	}
	
	public void start(){
		taskid1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
				// Death is polled each run rather than caught as an event, so the loot can appear
				// up to 20 ticks after the cow dies.
				if (c.isDead()) {
					Bukkit.getScheduler().cancelTask(taskid1);
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.DIRT, 5));
		           	c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.EMERALD_BLOCK, 1));
		           	c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.SAPLING, 3));
		           	return;
				}
				Location l = c.getLocation();
				l.setY(c.getLocation().getY() + 1);
				ParticleEffect.HAPPY_VILLAGER.display(3, 3, 3, 0, 50, l, 15);
				ParticleEffect.SLIME.display(3, 3, 3, 0, 10, l, 3);
				c.getLocation().getWorld().playSound(c.getLocation(), Sound.STEP_GRASS, 15F, 15F);
				
				// The box has a half-extent of 3 on each axis, and the cow itself is not included.
				List<Entity> entities = c.getNearbyEntities(3, 3, 3);
				for(Entity en : entities){
					if(en instanceof LivingEntity){
						LivingEntity entity = (LivingEntity) en;
						// These 80-tick effects outlast the 20-tick repeat, so an entity that
						// stays near keeps Speed, Jump and Hunger at level IV without a gap.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.SPEED,  80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,  80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER,  80, 3));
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
				Item i = c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.GRASS, 1));
				i.setPickupDelay(199980);
				// The grass item moves at double the cow's velocity, so a standing cow gives a
				// near-still item.
				i.setVelocity(v.multiply(2));
				
				Bukkit.getScheduler().scheduleSyncDelayedTask(pl,  new Runnable() {
					public void run() {
						// Each trail item is cleared 40 ticks after it spawns, so with one spawned
						// every 10 ticks about four exist at once.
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
