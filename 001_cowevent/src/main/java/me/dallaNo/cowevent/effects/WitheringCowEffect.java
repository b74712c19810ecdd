/*
 * Runs the recurring area attack of one withering cow: start schedules a task that, once a second,
 * draws spell particles and a dark firework at the cow. It also poisons and blinds each living
 * entity within 5 blocks, and every hit puffs smoke from the cow. On the cow's death the task
 * drops its items and cancels itself by its stored id.
 */
package me.dallaNo.cowevent.effects;

import de.slikey.effectlib.effect.ShieldEffect;
import de.slikey.effectlib.effect.SmokeEffect;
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

public class WitheringCowEffect {
	
	private CowEvent pl;
	private Cow cow;
	private int taskid;
	
	public WitheringCowEffect(Cow cow, CowEvent pl){
		this.cow = cow;
		this.pl = pl;
	}
	
	public void start(){
		final EffectManager em = new EffectManager(pl);
		taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			
			public void run() {
				ShieldEffect se = new ShieldEffect(pl.getEffectManger());
				se.setEntity(cow);
				se.particle = ParticleEffect.MOB_SPELL;
				se.period = 0;
				se.radius = 2;
				se.sphere = true;
				se.visibleRange = 10;
				se.particles = 1;
				se.iterations = 10;
				se.start();
				em.spawnRandomFirework(Color.BLACK, Color.SILVER, cow.getLocation());
				for(Entity e : cow.getNearbyEntities(5, 5, 5)){
					if(e instanceof LivingEntity){
						LivingEntity entity = (LivingEntity) e;
						entity.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 100, 4));
						// Blindness lasts only 10 ticks, half a second, but it is renewed every
						// second while the entity stays near.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 10, 0));
						SmokeEffect se1 = new SmokeEffect(pl.getEffectManger());
						se1.particle = ParticleEffect.SMOKE;
						se1.period = 1;
						// Three one-tick steps make a short puff, and one puff starts for each
						// entity hit.
						se1.iterations = 3;
						se1.setEntity(cow);
						se1.start();
					}
				}
				if(cow.isDead() || cow == null){
					em.dropItems(CowType.WITHERINGCOW, cow.getLocation());
					Bukkit.getScheduler().cancelTask(taskid);
				}
				if(pl.getConfig().contains("CowEvent.cows.witheringcow.lifetime")){
					// A lifetime of 0 turns timed removal off; otherwise the cow goes after that
					// many seconds, so 60 gives 1200 ticks.
					if(pl.getConfig().getInt("CowEvent.cows.witheringcow.lifetime") == 0){
						return;
					}
					Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
						
						public void run() {
							cow.remove();
						}
					}, 20*pl. getConfig().getInt("CowEvent.cows.witheringcow.lifetime"));
				}
			}
			
		}, 20, 20);
	}
}
