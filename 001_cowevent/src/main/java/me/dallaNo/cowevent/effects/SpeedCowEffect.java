/*
 * Drives the visuals and area buff of one speed cow: start schedules a task that, once a second,
 * draws particles and a firework at the cow and gives Speed to each living entity near it. The
 * same task handles the cow's death and its timed removal, and it cancels itself by the stored
 * task id.
 */
package me.dallaNo.cowevent.effects;

import de.slikey.effectlib.effect.AtomEffect;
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

public class SpeedCowEffect {
	
	private CowEvent pl;
	private Cow cow;
	/**
	 * Id of the repeating task. It is set by start before the first run, which comes 20 ticks
	 * later, so run can cancel with it.
	 */
	private int taskid;
	
	public SpeedCowEffect(Cow cow, CowEvent pl){
		this.cow = cow;
		this.pl = pl;
	}
	
	public void start(){
		final EffectManager em = new EffectManager(pl);
		taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			
			public void run() {
				ShieldEffect se = new ShieldEffect(pl.getEffectManger());
				se.setEntity(cow);
				se.particle = ParticleEffect.MOB_SPELL_AMBIENT;
				se.period = 0;
				se.radius = 2;
				se.sphere = true;
				se.visibleRange = 10;
				se.particles = 1;
				se.iterations = 10;
				se.start();
				em.spawnRandomFirework(Color.AQUA, Color.WHITE, cow.getLocation());
				for(Entity e : cow.getNearbyEntities(5, 5, 5)){
					if(e instanceof LivingEntity){
						LivingEntity entity = (LivingEntity) e;
						// 100 ticks at amplifier 4 is Speed V for five seconds; renewed every
						// second, it holds while entities stay within 5 blocks.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 4));
						cow.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 4));
						AtomEffect ae = new AtomEffect(pl.getEffectManger());
						ae.period = 1;
						ae.particleNucleus = ParticleEffect.DRIP_WATER;
						ae.particleOrbital = ParticleEffect.DRIP_LAVA;
						ae.iterations = 18;
						ae.radius = 2;
						ae.setEntity(cow);
						ae.start();
					}
				}
				// Once the cow is dead, the speed cow's drops are spawned where it stood and the
				// repeating task stops.
				if(cow.isDead() || cow == null){
					em.dropItems(CowType.SPEEDCOW, cow.getLocation());
					Bukkit.getScheduler().cancelTask(taskid);
				}
				if(pl.getConfig().contains("CowEvent.cows.speedcow.lifetime")){
					if(pl.getConfig().getInt("CowEvent.cows.speedcow.lifetime") == 0){
						return;
					}
					Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
						
						public void run() {
							cow.remove();
						}
					}, 20*pl. getConfig().getInt("CowEvent.cows.speedcow.lifetime"));
				}
			}
			
		}, 20, 20);
	}
}
