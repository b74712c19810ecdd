/*
 * Runs the timed behaviour of one magic cow through three scheduler tasks that start() registers.
 * Every second, a task shows witch-magic and firework particles and an enderman sound around the
 * cow. It also gives night vision, weakness and saturation to living entities within 3 blocks.
 * Once the cow is dead, the task cancels itself and drops books, ender chests and bookshelves.
 * Every half second, a second task sheds end stone items along the cow's motion until death. A
 * one-off task removes the cow after 600 ticks.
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
	/**
	 * Scheduler ids, kept so each repeating task can cancel itself from inside its own run().
	 */
	private int taskid1;
	private int taskid2;
	private CowEvent pl;
	private Cow c;
	
	public MagicCowEffect(CowEvent pl, Cow c) {
		this.pl = pl;
		this.c = c;
	}
	
	public void start(){
		taskid1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			
			
			@Override
			public void run() {
				// Cancelling first means the drops below happen once, on the first run after
				// death.
				if (c.isDead()){
					Bukkit.getScheduler().cancelTask(taskid1);
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.BOOK, 5));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.ENDER_CHEST, 2));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.BOOKSHELF, 2));
					return;
				}
				Location l = c.getLocation();
				// Particles are centred one block above the cow's feet.
				l.setY(c.getLocation().getY() + 1);
				ParticleEffect.WITCH_MAGIC.display(3, 3, 3, 0, 200, l, 15);
				ParticleEffect.FIREWORKS_SPARK.display(3, 3, 3, 0, 10, l, 3);
				c.getLocation().getWorld().playSound(c.getLocation(), Sound.ENDERMAN_TELEPORT, 15, 15);
				List<Entity>entities = c.getNearbyEntities(3, 3, 3);
				for (Entity en : entities){
					if (en instanceof LivingEntity){
						LivingEntity entity = (LivingEntity)en;
						// 80 ticks is 4 seconds, renewed every 20 ticks, so the effects last while
						// an entity stays near and for up to 4 seconds after it leaves.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 80, 3));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 80, 3));
					}
				}
				
			}
		}, 20, 20);
		taskid2 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			
			@Override
			public void run() {
				if (c.isDead()){
					Bukkit.getScheduler().cancelTask(taskid2);
					return;
				}
				Vector v = c.getVelocity();
				final Item i = c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.ENDER_STONE, 1));
				// The very large pickup delay keeps players from collecting the end stone.
				i.setPickupDelay(199980);
				// Thrown at twice the cow's current velocity, so a still cow leaves it in place.
				i.setVelocity(v.multiply(2));
				// Each dropped block is deleted 40 ticks (2 seconds) later.
				Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
					
					@Override
					public void run() {
						i.remove();
					}
				}, 40);
			}
		}, 10 , 10);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
			
			@Override
			public void run() {
				// Removal makes isDead() true, so both repeating tasks stop on their next run and
				// the loot still drops.
				c.remove();
			}
		}, 600);
	}
	
}
