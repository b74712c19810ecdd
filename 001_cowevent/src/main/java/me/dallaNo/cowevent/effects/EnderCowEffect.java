/*
 * Drives an ender-themed cow once per second. start() schedules a synchronous repeating task that
 * draws a portal particle sphere on it and spawns a purple and black firework. For each living
 * entity in a 5-block box, it teleports the cow next to that entity and gives the entity Fire
 * Resistance. When the cow dies, the task drops the ENDERCOW items and cancels itself through
 * taskid.
 */
package me.dallaNo.cowevent.effects;

import de.slikey.effectlib.effect.ShieldEffect;
import de.slikey.effectlib.util.ParticleEffect;

import java.util.Random;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.CowType;
import me.dallaNo.cowevent.util.EffectManager;

import org.bukkit.Bukkit;
import org.bukkit.Color;
import org.bukkit.Sound;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class EnderCowEffect {

	private CowEvent pl;
	private Cow cow;
	private int taskid;

	/**
	 * Stores the cow to decorate and the plugin that schedules its effects
	 * 
	 * @param cow
	 * @param pl
	 */
	public EnderCowEffect(Cow cow, final CowEvent pl) {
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
				se.particle = ParticleEffect.PORTAL;
				se.period = 0;
				se.radius = 2;
				se.sphere = true;
				se.visibleRange = 10;
				se.particles = 1;
				se.iterations = 10;
				se.start();

				em.spawnRandomFirework(Color.PURPLE, Color.BLACK, cow.getLocation());

				for (Entity e : cow.getNearbyEntities(5, 5, 5)) {

					if (e instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) e;

						Random r = new Random();

						// nextInt(5) + 1 gives 1 to 5, so rolls of 0 and 3 move the cow +1 on x,
						// +1 up and +4 on z from the entity. With several entities in range, the
						// cow ends the pass beside the last one.
						cow.teleport(entity.getLocation().add(r.nextInt(5) + 1, 1, r.nextInt(5) + 1));

						entity.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 100, 4));
						// Volume 10 and pitch 1, played at the cow's new location after each
						// teleport.
						cow.getWorld().playSound(cow.getLocation(), Sound.ENDERMAN_TELEPORT, 10, 1);

					}
				}
				if (cow.isDead() || cow == null) {
					em.dropItems(CowType.ENDERCOW, cow.getLocation());
					Bukkit.getScheduler().cancelTask(taskid);
				}

				// The removal delay is lifetime seconds times 20 ticks, queued again on every
				// pass; 0 or no key means this task never removes the cow.
				if (pl.getConfig().contains("CowEvent.cows.endercow.lifetime")) {

					if (pl.getConfig().getInt("CowEvent.cows.endercow.lifetime") == 0) {
						return;
					}
					Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
						@Override
						public void run() {
							cow.remove();
						}
					}, pl.getConfig().getInt("CowEvent.cows.endercow.lifetime") * 20);
				}
			}
		}, 20, 20);
	}
}
