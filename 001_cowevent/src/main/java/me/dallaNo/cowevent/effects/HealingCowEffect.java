/*
 * Surrounds a healing cow with effects once per second. start() schedules a synchronous repeating
 * task that draws a heart particle sphere and a red and maroon firework at the cow. For each
 * living entity in a 5-block box, it grants Health Boost and starts a helix animation. After the
 * cow dies, the task drops the HEALINGCOW items and cancels itself via taskid.
 */
package me.dallaNo.cowevent.effects;

import de.slikey.effectlib.effect.HelixEffect;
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

public class HealingCowEffect {

	private CowEvent pl;
	private Cow cow;
	private int taskid;

	/**
	 * Stores the cow to decorate and the plugin that schedules its effects
	 * 
	 * @param cow
	 * @param pl
	 */
	public HealingCowEffect(Cow cow, final CowEvent pl) {
		this.cow = cow;
		this.pl = pl;
	}

	@SuppressWarnings("deprecation")
	public void start() {
		final EffectManager em = new EffectManager(pl);
		taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {

			@Override
			public void run() {

				ShieldEffect se = new ShieldEffect(pl.getEffectManger());
				se.setEntity(cow);
				se.particle = ParticleEffect.HEART;
				se.period = 0;
				se.radius = 2;
				se.sphere = true;
				se.visibleRange = 10;
				se.particles = 1;
				se.iterations = 10;
				se.start();

				em.spawnRandomFirework(Color.RED, Color.MAROON, cow.getLocation());

				for (Entity e : cow.getNearbyEntities(5, 5, 5)) {

					if (e instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) e;

						// Health Boost V for 100 ticks (five seconds), renewed every second while
						// the entity is in range.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 100, 4));

						HelixEffect he = new HelixEffect(pl.getEffectManger());
						he.particle = ParticleEffect.ANGRY_VILLAGER;
						he.period = 1;
						he.radius = 5;
						he.strands = 5;
						he.curve = 45;
						he.iterations = 5;
						he.particles = 20;
						he.rotation = 45;
						// The helix is attached to the cow, not the entity, so three entities in
						// range start three overlapping helixes around the cow each second.
						he.setEntity(cow);
						he.start();

					}
				}
				if (cow.isDead() || cow == null) {
					em.dropItems(CowType.HEALINGCOW, cow.getLocation());
					Bukkit.getScheduler().cancelTask(taskid);
				}

				// Lifetime in seconds is turned into ticks by multiplying by 20. The delayed
				// removal is queued anew on each pass, and 0 skips it.
				if (pl.getConfig().contains("CowEvent.cows.healingcow.lifetime")) {

					if (pl.getConfig().getInt("CowEvent.cows.healingcow.lifetime") == 0) {
						return;
					}
					Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
						@Override
						public void run() {
							cow.remove();
						}
					}, pl.getConfig().getInt("CowEvent.cows.healingcow.lifetime") * 20);
				}
			}
		}, 20, 20);
	}
}
