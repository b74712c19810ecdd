/*
 * Animates a magic cow every second. start() schedules a synchronous repeating task that draws a
 * magic-crit particle sphere and a purple and navy firework on the cow. It then makes each living
 * entity in a 5-block box invisible and starts a vortex at the cow. When the cow is dead, the task
 * drops the MAGICCOW items and cancels itself using taskid.
 */
package me.dallaNo.cowevent.effects;

import de.slikey.effectlib.effect.ShieldEffect;
import de.slikey.effectlib.effect.VortexEffect;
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

public class MagicCowEffect {

	private CowEvent pl;
	private Cow cow;
	private int taskid;

	/**
	 * Stores the cow to decorate and the plugin that schedules its effects
	 * 
	 * @param cow
	 * @param pl
	 */
	public MagicCowEffect(Cow cow, final CowEvent pl) {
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
				se.particle = ParticleEffect.MAGIC_CRIT;
				se.period = 0;
				se.radius = 2;
				se.sphere = true;
				se.visibleRange = 10;
				se.particles = 1;
				se.iterations = 10;
				se.start();

				em.spawnRandomFirework(Color.PURPLE, Color.NAVY, cow.getLocation());

				for (Entity e : cow.getNearbyEntities(5, 5, 5)) {

					if (e instanceof LivingEntity) {
						LivingEntity entity = (LivingEntity) e;

						// Invisibility for 100 ticks (five seconds) at amplifier 4, renewed every
						// second while the entity stays in range.
						entity.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 100, 4));

						VortexEffect ve = new VortexEffect(pl.getEffectManger());
						ve.circles = 5;
						ve.helixes = 5;
						ve.particle = ParticleEffect.MOB_SPELL;
						ve.period = 1;
						ve.radius = 2;
						ve.radials = 5;
						// Each vortex follows the cow, so three entities in range start three
						// vortexes per pass.
						ve.setEntity(cow);
						ve.start();
					}
				}
				if (cow.isDead() || cow == null) {
					em.dropItems(CowType.MAGICCOW, cow.getLocation());
					Bukkit.getScheduler().cancelTask(taskid);
				}

				// Lifetime seconds times 20 gives the removal delay in ticks, e.g. 15 gives 300.
				// It is queued on every pass, and 0 or a missing key queues nothing.
				if (pl.getConfig().contains("CowEvent.cows.magiccow.lifetime")) {

					if (pl.getConfig().getInt("CowEvent.cows.magiccow.lifetime") == 0) {
						return;
					}
					Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
						@Override
						public void run() {
							cow.remove();
						}
					}, pl.getConfig().getInt("CowEvent.cows.magiccow.lifetime") * 20);
				}
			}
		}, 20, 20);
	}
}
