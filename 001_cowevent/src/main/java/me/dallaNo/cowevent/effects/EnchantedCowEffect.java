/*
 * Runs a once-per-second routine around one cow. start() schedules a synchronous repeating task
 * that draws an enchantment-table particle sphere on the cow and spawns a silver and white
 * firework there. It also gives each living entity in a 5-block box Mining Fatigue, Saturation and
 * a jump effect. After the cow dies, the task drops the ENCHANTEDCOW items and cancels itself
 * through taskid.
 */
package me.dallaNo.cowevent.effects;

import de.slikey.effectlib.effect.JumpEffect;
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

public class EnchantedCowEffect {

	private CowEvent pl;
	private Cow cow;
	/**
	 * Id of the repeating task, set in start() before the first pass runs 20 ticks later, so the
	 * runnable can cancel itself with it.
	 */
	private int taskid;

	/**
	 * Stores the cow to decorate and the plugin that schedules its effects
	 * 
	 * @param cow
	 * @param pl
	 */
	public EnchantedCowEffect(Cow cow, final CowEvent pl) {
		this.cow = cow;
		this.pl = pl;
	}

	/**
	 * The first pass comes after 20 ticks, then one every 20 ticks; calling start() twice starts
	 * two tasks and overwrites taskid.
	 */
	@SuppressWarnings("deprecation")
	public void start() {
		final EffectManager em = new EffectManager(pl);
		taskid = Bukkit.getScheduler().scheduleSyncRepeatingTask(pl, new Runnable() {

			@Override
			public void run() {

				ShieldEffect se = new ShieldEffect(pl.getEffectManger());
				se.setEntity(cow);
				se.particle = ParticleEffect.ENCHANTMENT_TABLE;
				se.period = 0;
				se.radius = 2;
				se.sphere = true;
				se.visibleRange = 10;
				se.particles = 1;
				se.iterations = 10;
				se.start();

				em.spawnRandomFirework(Color.SILVER, Color.WHITE, cow.getLocation());

				for (Entity e : cow.getNearbyEntities(5, 5, 5)) {

					if (e instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) e;

						// 100 ticks lasts five seconds and amplifier 4 is level V; both are
						// reapplied every second while the entity stays in range.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_DIGGING, 100, 4));
						entity.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 100, 4));

						JumpEffect je = new JumpEffect(pl.getEffectManger());
						je.period = 1;
						je.setEntity(entity);
						je.start();
					}
				}
				if (cow.isDead() || cow == null) {
					em.dropItems(CowType.ENCHANTEDCOW, cow.getLocation());
					Bukkit.getScheduler().cancelTask(taskid);
				}

				// Lifetime is in seconds, times 20 for ticks: 30 queues cow.remove() 600 ticks
				// later. This check runs on every pass, so a new removal is queued each second; 0
				// or a missing key queues none.
				if (pl.getConfig().contains("CowEvent.cows.enchantedcow.lifetime")) {

					if (pl.getConfig().getInt("CowEvent.cows.enchantedcow.lifetime") == 0) {
						return;
					}
					Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
						@Override
						public void run() {
							cow.remove();
						}
					}, pl.getConfig().getInt("CowEvent.cows.enchantedcow.lifetime") * 20);
				}
			}
		}, 20, 20);
	}
}
