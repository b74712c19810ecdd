/*
 * Gives a slimy cow a repeating routine. start() schedules a synchronous task every 20 ticks that
 * draws a 12-iteration slime particle sphere and an olive and green firework on the cow. It then
 * grants each living entity in a 5-block box Jump Boost and Weakness and starts a music effect on
 * the cow. When the cow is dead, the task drops the SLIMYCOW items and cancels itself through
 * taskid.
 */
package me.dallaNo.cowevent.effects;

import de.slikey.effectlib.effect.MusicEffect;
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

public class SlimyCowEffect {

	private CowEvent pl;
	private Cow cow;
	private int taskid;

	/**
	 * Stores the cow to decorate and the plugin that schedules its effects
	 * 
	 * @param cow
	 * @param pl
	 */
	public SlimyCowEffect(Cow cow, final CowEvent pl) {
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
				se.particle = ParticleEffect.SLIME;
				se.period = 0;
				se.radius = 2;
				se.sphere = true;
				se.visibleRange = 10;
				se.particles = 1;
				se.iterations = 12;
				se.start();

				em.spawnRandomFirework(Color.OLIVE, Color.GREEN, cow.getLocation());

				for (Entity e : cow.getNearbyEntities(5, 5, 5)) {

					if (e instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) e;

						entity.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 100, 4));
						// Amplifier 4 is Jump Boost V and amplifier 0 is Weakness I, each for 100
						// ticks (five seconds), renewed every pass while in range.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 100, 0));

						MusicEffect me1 = new MusicEffect(pl.getEffectManger());
						me1.iterations = 17;
						me1.period = 1;
						me1.radius = 1;
						me1.setEntity(cow);
						// The music is attached to the cow, so one starts per entity in range on
						// each pass.
						me1.start();

					}
				}
				if (cow.isDead() || cow == null) {
					em.dropItems(CowType.SLIMYCOW, cow.getLocation());
					Bukkit.getScheduler().cancelTask(taskid);
				}
				// Lifetime seconds times 20 gives the removal delay in ticks. It is queued again
				// on every pass, and 0 or a missing key queues none.
				if (pl.getConfig().contains("CowEvent.cows.slimycow.lifetime")) {

					if (pl.getConfig().getInt("CowEvent.cows.slimycow.lifetime") == 0) {
						return;
					}
					Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
						@Override
						public void run() {
							cow.remove();
						}
					}, pl.getConfig().getInt("CowEvent.cows.slimycow.lifetime") * 20);
				}
			}
		}, 20, 20);
	}
}
