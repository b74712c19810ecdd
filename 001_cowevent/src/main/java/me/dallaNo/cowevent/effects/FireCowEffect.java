/*
 * Keeps a fire-themed cow burning its surroundings. start() schedules a synchronous task that
 * every 20 ticks draws a flame particle sphere on the cow, spawns a red and orange firework and
 * sets each living entity in a 5-block box on fire. Once the cow is dead, the task drops the
 * FIRECOW items and cancels itself via taskid.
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

public class FireCowEffect {

	private CowEvent pl;
	private Cow cow;
	private int taskid;

	/**
	 * Stores the cow to decorate and the plugin that schedules its effects
	 * 
	 * @param cow
	 * @param pl
	 */
	public FireCowEffect(Cow cow, final CowEvent pl) {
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
				se.particle = ParticleEffect.FLAME;
				se.period = 0;
				se.radius = 2;
				se.sphere = true;
				se.visibleRange = 10;
				se.particles = 1;
				se.iterations = 10;
				se.start();

				em.spawnRandomFirework(Color.RED, Color.ORANGE, cow.getLocation());

				for (Entity e : cow.getNearbyEntities(5, 5, 5)) {

					if (e instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) e;

						// 20 fire ticks is one second, matching the task period, so burning is
						// refreshed each pass and lasts only while the entity stays in range.
						entity.setFireTicks(20);

					}
				}
				if (cow.isDead() || cow == null) {
					em.dropItems(CowType.FIRECOW, cow.getLocation());
					Bukkit.getScheduler().cancelTask(taskid);
				}

				// The removal delay is lifetime seconds times 20 ticks, e.g. 10 gives 200; a value
				// of 0 returns early and queues nothing.
				if (pl.getConfig().contains("CowEvent.cows.firecow.lifetime")) {

					if (pl.getConfig().getInt("CowEvent.cows.firecow.lifetime") == 0) {
						return;
					}
					Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
						@Override
						public void run() {
							cow.remove();
						}
					}, pl.getConfig().getInt("CowEvent.cows.firecow.lifetime") * 20);
				}
			}
		}, 20, 20);
	}
}
