/*
 * Once a second, draws a crit-particle sphere and a yellow-orange firework at an air cow and
 * launches nearby living entities upward with damage resistance. When the cow is dead, it drops
 * the air cow's items and cancels its own repeating task. A present, non-zero config lifetime
 * makes each run also schedule the cow's removal.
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

public class AirCowEffect {
	
	private CowEvent pl;
	private Cow cow;
	private int taskid;
	
	public AirCowEffect(Cow cow, CowEvent pl) {
		this.cow = cow;
		this.pl = pl;
	}
	
	public void start() {
		EffectManager em = new EffectManager(pl);
		// The id is assigned as soon as scheduling returns, before the first run 20 ticks later,
		// so cancelTask inside the runnable sees the real id.
		taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {

			@Override
			public void run() {
				ShieldEffect se = new ShieldEffect(pl.getEffectManger());
				se.setEntity(cow);
				se.particle = ParticleEffect.CRIT;
				se.period = 0;
				se.radius = 2;
				se.sphere = true;
				se.visibleRange = 10;
				se.particles = 1;
				se.iterations = 10;
				se.start();
				em.spawnRandomFirework(Color.YELLOW, Color.ORANGE, cow.getLocation());
				for(Entity e : cow.getNearbyEntities(5, 5, 5)) {
					if(e instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity)e;
						entity.setVelocity(entity.getVelocity().setY(1));
						// 100 ticks is five seconds, and amplifier 4 is level V; each run
						// reapplies it to every entity inside the 5-block box.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 100, 4));
					}
				}
				if(cow.isDead() || cow == null) {
					em.dropItems(CowType.AIRCOW, cow.getLocation());
					Bukkit.getScheduler().cancelTask(taskid);
				}
				if(pl.getConfig().contains("CowEvent.cows.aircow.lifetime")) {
					// The lifetime is in seconds and scaled to ticks below, e.g. 30 becomes 600
					// ticks; 0 returns early, so this code schedules no removal.
					if(pl.getConfig().getInt("CowEvent.cows.aircow.lifetime") == 0) return;
					else Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
						
						@Override
						public void run() {
							cow.remove();
						}
					}, 20*pl.getConfig().getInt("CowEvent.cows.aircow.lifetime"));
				}
			}
			
		}, 20l, 20l);
	}
}
