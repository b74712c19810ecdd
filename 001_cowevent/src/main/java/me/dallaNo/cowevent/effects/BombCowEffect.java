/*
 * Once a second, surrounds a bomb cow with a lava-particle sphere. For every living entity within
 * five blocks, it applies one second of wither and starts a red-orange-yellow firework burst
 * centred on the cow. When the cow is dead, it drops the bomb cow's items, and the repeating task
 * cancels itself through the id kept in taskid. A non-zero value under
 * CowEvent.cows.bombcow.lifetime makes each run schedule the cow's removal that many seconds
 * later.
 */
package me.dallaNo.cowevent.effects;

import de.slikey.effectlib.effect.BigBangEffect;
import de.slikey.effectlib.effect.ShieldEffect;
import de.slikey.effectlib.util.ParticleEffect;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.CowType;
import me.dallaNo.cowevent.util.EffectManager;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Sound;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BombCowEffect {
	
	private CowEvent pl;
    private Cow cow;
    private int taskid;
    
    public BombCowEffect(Cow cow, CowEvent pl) {
    	this.cow = cow;
    	this.pl = pl;
    }
    
    public void start() {
    	EffectManager em = new EffectManager(pl);
    	// First run comes after 20 ticks and then every 20, so taskid is already set when the
    	// runnable reads it to cancel.
    	taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {
			
			@Override
			public void run() {
				ShieldEffect se = new ShieldEffect(pl.getEffectManger());
				se.setEntity(cow);
				se.particle = ParticleEffect.LAVA;
				se.period = 0;
				se.radius = 2;
				se.sphere = true;
				se.visibleRange = 10;
				se.particles = 1;
				se.iterations = 10;
				se.start();
				for(Entity e : cow.getNearbyEntities(5, 5, 5)) {
					if(e instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity)e;
						entity.addPotionEffect(new PotionEffect(PotionEffectType.WITHER, 20, 0));

						// A new burst is built for each entity found, so three entities in range
						// give three bursts from the cow in the same second, and none nearby gives
						// none.
						BigBangEffect bbe = new BigBangEffect(pl.getEffectManger());
						bbe.color = Color.RED;
						bbe.color2 = Color.ORANGE;
						bbe.color3 = Color.YELLOW;
						bbe.explosions = 3;
						bbe.fireworkType = FireworkEffect.Type.BALL_LARGE;
						bbe.fadeColor = Color.GRAY;
						bbe.intensity = 1;
						bbe.iterations = 0;
						bbe.period = 1;
						bbe.radius = 1;
						bbe.sound = Sound.CHICKEN_EGG_POP;
						bbe.soundVolume = 10;
						bbe.setEntity(cow);
						bbe.start();
					}
				}
				if(cow.isDead() || cow == null) {
					em.dropItems(CowType.BOMBCOW, cow.getLocation());
					Bukkit.getScheduler().cancelTask(taskid);
				}
				if(pl.getConfig().contains("CowEvent.cows.bombcow.lifetime")) {
					// The lifetime is seconds scaled by 20 to ticks, e.g. 15 becomes 300; 0 skips
					// scheduling any removal.
					if(pl.getConfig().getInt("CowEvent.cows.bombcow.lifetime") == 0) return;
					else Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
						
						@Override
						public void run() {
							cow.remove();
						}
					}, 20*pl.getConfig().getInt("CowEvent.cows.bombcow.lifetime"));
				}
			}
		}, 20l, 20l);
    }

}
