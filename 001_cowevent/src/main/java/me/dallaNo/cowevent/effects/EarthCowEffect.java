/*
 * Once a second, wraps an earth cow in a sphere of happy-villager particles and launches a
 * green-lime firework at it. Every living entity within five blocks gets haste and nausea. When
 * the cow is dead, it drops the earth cow's items and cancels its own repeating task through the
 * stored id. A present, non-zero lifetime in the config makes each run schedule the cow's removal
 * that many seconds later.
 */
package me.dallaNo.cowevent.effects;

import de.slikey.effectlib.effect.ShieldEffect;
import de.slikey.effectlib.util.ParticleEffect;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.CowType;
import me.dallaNo.cowevent.util.EffectManager;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EarthCowEffect {
    private CowEvent pl;
    private Cow cow;
    private int taskid;
	
	public EarthCowEffect(Cow cow, CowEvent pl) {
		this.cow = cow;
		this.pl = pl;
	}
	
	public void start() {
		EffectManager em = new EffectManager(pl);
		// The task first runs after 20 ticks and then every 20 ticks, i.e. once per second; taskid
		// is assigned before that first run.
		taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			
			@Override
			public void run() {
				ShieldEffect se = new ShieldEffect(pl.getEffectManger());
				se.setEntity(cow);
				se.particle = ParticleEffect.HAPPY_VILLAGER;
				se.period = 0;
				se.radius = 2;
				se.sphere = true;
				se.visibleRange = 10;
				se.particles = 1;
				se.iterations = 10;
				se.start();
				em.spawnRandomFirework(Color.GREEN, Color.LIME, cow.getLocation());
				for(Entity e : cow.getNearbyEntities(5, 5, 5)) {
					if(e instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity)e;
						// Both effects last 100 ticks, five seconds, giving haste level V and
						// nausea level I, and the next run reapplies them while the entity stays
						// near.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 100, 4));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 100, 0));
					}
				}
				if(cow.isDead() || cow == null) {
					em.dropItems(CowType.EARTHCOW, cow.getLocation());
					Bukkit.getScheduler().cancelTask(taskid);
				}
				if(pl.getConfig().contains("CowEvent.cows.earthcow.lifetime")) {
					// Lifetime is read as seconds and multiplied by 20 into ticks, e.g. 10 becomes
					// 200; a value of 0 returns before scheduling.
					if(pl.getConfig().getInt("CowEvent.cows.earthcow.lifetime") == 0) return;
					else Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
						
						@Override
						public void run() {
							cow.remove();
						}
					}, 20*pl.getConfig().getInt("CowEvent.cows.earthcow.lifetime"));
				}
			}
		}, 20l, 20l);
	}
	

}
