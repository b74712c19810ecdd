/*
 * Runs the timed behaviour of one enchanted cow through three scheduler tasks that start()
 * registers. A task that runs every second shows particles and a sound, nudges the cow upward, and
 * knocks nearby living entities forward while giving them hunger. Once the cow is dead, that task
 * cancels itself and drops books, bookshelves and an enchanting table. A second task, every half
 * second, sheds short-lived ink sacks along the cow's motion until the cow dies. A one-off task
 * removes the cow after 600 ticks (30 seconds).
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

public class EnchantedCowEffect {
	/**
	 * Scheduler ids, kept so each repeating task can cancel itself from inside its own run().
	 */
	private int taskid1;
	private int taskid2;
	private CowEvent pl;
	private Cow c;
	
	public EnchantedCowEffect(CowEvent pl, Cow c) {
		this.pl = pl;
		this.c = c;
	}
	
	public void start(){
		taskid1 = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				// The task is cancelled before the drops, so the loot falls only once, on the
				// first run after death.
				if (c.isDead()){
					Bukkit.getScheduler().cancelTask(taskid1);
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.BOOK, 4));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.BOOKSHELF, 2));
					c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.ENCHANTMENT_TABLE, 1));
					return;
				}
				Location l = c.getLocation();
				// Particles are centred one block above the cow's feet.
				l.setY(c.getLocation().getY() + 1);
				ParticleEffect.ENCHANTMENT_TABLE.display(3, 3, 3, 0, 50, l, 15);
				ParticleEffect.DEPTH_SUSPEND.display(3, 3, 3, 0, 10, l, 3);
				c.getLocation().getWorld().playSound(c.getLocation(), Sound.CHICKEN_EGG_POP, 15, 15);
				// Setting vertical speed to 0.3 each second keeps the cow hopping.
				c.setVelocity(c.getVelocity().setY(0.3));
				List<Entity>entities = c.getNearbyEntities(3, 3, 3);
				for (Entity en : entities){
					if (en instanceof LivingEntity){
						LivingEntity entity = (LivingEntity)en;
						Vector vec = entity.getVelocity();
						// Raise the entity and add twice its facing direction, pushing it up and
						// forward.
						entity.setVelocity(vec.setY(0.3).add(entity.getLocation().getDirection().multiply(2)));
						// 120 ticks is 6 seconds at amplifier 3, renewed every 20 ticks while the
						// entity stays within 3 blocks.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 120, 3));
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
				final Item i = c.getLocation().getWorld().dropItem(c.getLocation(), new ItemStack(Material.INK_SACK, 1));
				// The very large pickup delay keeps players from collecting the ink.
				i.setPickupDelay(199980);
				i.setVelocity(v.multiply(2));
				// Each ink sack is deleted 40 ticks (2 seconds) after it drops.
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
				// Removing the cow makes isDead() true, so both repeating tasks stop on their next
				// run and the loot still drops.
				c.remove();
				
			}
		}, 600);
		
	}
	
}
