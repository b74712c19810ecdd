/*
 * Runs a plasma cow's once-per-second routine. start() schedules a synchronous repeating task that
 * draws a portal particle sphere and an aqua and blue firework on the cow. It then gives each
 * living entity in a 5-block box Speed and Hunger and starts a warp ring effect on the cow. Once
 * the cow is dead, the task drops the PLASMACOW items and cancels itself via taskid.
 */
package me.dallaNo.cowevent.effects;

import de.slikey.effectlib.effect.ShieldEffect;
import de.slikey.effectlib.effect.WarpEffect;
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

public class PlasmaCowEffect {

	private CowEvent pl;
	private Cow cow;
	private int taskid;

	/**
	 * Stores the cow to decorate and the plugin that schedules its effects
	 * 
	 * @param cow
	 * @param pl
	 */
	public PlasmaCowEffect(Cow cow, final CowEvent pl) {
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

				em.spawnRandomFirework(Color.AQUA, Color.BLUE, cow.getLocation());

				for (Entity e : cow.getNearbyEntities(5, 5, 5)) {

					if (e instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) e;

						// Both effects last 100 ticks (five seconds); amplifier 4 is Speed V and
						// amplifier 2 is Hunger III, renewed each second while in range.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 4));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.HUNGER, 100, 2));

						WarpEffect we = new WarpEffect(pl.getEffectManger());
						we.particle = ParticleEffect.DRIP_LAVA;

						we.period = 1;
						we.radius = 3;
						we.rings = 5;
						// The warp is anchored to the cow, so one warp starts per entity in range
						// on each pass.
						we.setEntity(cow);
						we.start();
					}
				}
				if (cow.isDead() || cow == null) {
					em.dropItems(CowType.PLASMACOW, cow.getLocation());
					Bukkit.getScheduler().cancelTask(taskid);
				}

				// Lifetime seconds times 20 gives ticks, e.g. 60 gives 1200. A removal is queued
				// each pass, and 0 returns before any is queued.
				if (pl.getConfig().contains("CowEvent.cows.plasmacow.lifetime")) {

					if (pl.getConfig().getInt("CowEvent.cows.plasmacow.lifetime") == 0) {
						return;
					}

					Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
						@Override
						public void run() {
							cow.remove();
						}
					}, pl.getConfig().getInt("CowEvent.cows.plasmacow.lifetime") * 20);
				}

			}
		}, 20, 20);
	}
}
