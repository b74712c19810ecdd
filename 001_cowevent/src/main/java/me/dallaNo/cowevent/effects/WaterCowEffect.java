/*
 * Gives one water cow its recurring area effect: start schedules a task that, each second, wraps
 * the cow in dripping-water particles, sets off a blue firework, and pushes and buffs every living
 * entity within 5 blocks. When the cow dies the task drops its items and cancels itself, and a
 * configured lifetime removes the cow later.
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

public class WaterCowEffect {
	
	private CowEvent pl;
	private Cow cow;
	private int taskid;
	
	public WaterCowEffect(Cow cow, CowEvent pl){
		this.cow = cow;
		this.pl = pl;
	}
	
	public void start(){
		final EffectManager em = new EffectManager(pl);
		taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			
			public void run() {
				ShieldEffect se = new ShieldEffect(pl.getEffectManger());
				se.setEntity(cow);
				se.particle = ParticleEffect.DRIP_WATER;
				se.period = 0;
				se.radius = 2;
				se.sphere = true;
				se.visibleRange = 10;
				se.particles = 1;
				se.iterations = 10;
				se.start();
				em.spawnRandomFirework(Color.BLUE, Color.TEAL, cow.getLocation());
				for(Entity e : cow.getNearbyEntities(5, 5, 5)){
					if(e instanceof LivingEntity){
						LivingEntity entity = (LivingEntity) e;
						// Adds to the current velocity the facing direction scaled by 1.5, plus a
						// vector with Y set to 1, so each entity is thrown forward and upward.
						entity.setVelocity(entity.getVelocity().add(entity.getLocation().getDirection().multiply(1.5).add(entity.getVelocity().setY(1))));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 100, 4));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 100, 0));
					}
				}
				if(cow.isDead() || cow == null){
					em.dropItems(CowType.WATERCOW, cow.getLocation());
					Bukkit.getScheduler().cancelTask(taskid);
				}
				if(pl.getConfig().contains("CowEvent.cows.watercow.lifetime")){
					if(pl.getConfig().getInt("CowEvent.cows.watercow.lifetime") == 0){
						return;
					}
					Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
						
						public void run() {
							cow.remove();
						}
					}, 20*pl. getConfig().getInt("CowEvent.cows.watercow.lifetime"));
				}
			}
			
		}, 20, 20);
	}
}
