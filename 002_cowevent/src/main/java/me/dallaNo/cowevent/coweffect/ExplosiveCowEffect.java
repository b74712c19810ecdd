/*
 * Runs a timed explosive effect around one cow. Each second it shows explosion particles, plays a
 * fizz sound, gives nearby living entities nausea, haste and jump, and takes 2 health from each.
 * Every 10 ticks a stone item trails the cow. At 600 ticks the cow explodes and is removed. The
 * repeating tasks stop through their stored ids once the cow is dead, and the first one also drops
 * TNT, redstone torches and SULPHUR.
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

public class ExplosiveCowEffect {

	private int taskid1;
	private int taskid2;
	private CowEvent pl;
	private Cow c;
	public ExplosiveCowEffect(CowEvent pl, Cow c) {
		this.pl = pl;
		this.c = c;
	}
	
	public void start(){
		taskid1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			public void run() {
				if (c.isDead()) {
					Bukkit.getScheduler().cancelTask(taskid1);
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.TNT, 3));
		           	c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.REDSTONE_TORCH_ON, 5));
		           	c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.SULPHUR, 7));
		           	return;
				}
				Location l = c.getLocation();
				l.setY(c.getLocation().getY() + 1);
				ParticleEffect.EXPLODE.display(3, 3, 3, 0, 200, l, 15);
				ParticleEffect.HUGE_EXPLOSION.display(3, 3, 3, 0, 10, l, 3);
				c.getLocation().getWorld().playSound(c.getLocation(), Sound.FIZZ, 15F, 15F);
				
				// The damage and effects reach only living entities inside a 3-block half-extent
				// box, and they repeat each second.
				List<Entity> entities = c.getNearbyEntities(3, 3, 3);
				for(Entity en : entities){
					if(en instanceof LivingEntity){
						LivingEntity entity = (LivingEntity) en;
						// These 80-tick effects at amplifier 3 (level IV) are refreshed on each
						// 20-tick run.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION,  80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING,  80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.JUMP,  80, 3));
						// Health is clamped at zero because setHealth rejects negative values. For
						// example, 3.5 becomes 1.5, and then 1.5 becomes 0.0, which kills the
						// entity.
						if(entity.getHealth() > 2.0){
							entity.setHealth(entity.getHealth() - 2.0);
						} else {
							entity.setHealth(0.0);
						}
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
				Item i = c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.STONE, 1));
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
				// The explosion has power 5 with setFire and breakBlocks both false, so nearby
				// entities take blast damage but no fire starts and no blocks break.
				c.getWorld().createExplosion(c.getLocation().getX(), c.getLocation().getY(), c.getLocation().getZ(), 5, false, false);
				c.remove();
			}
		}, 600L);
	}
}
