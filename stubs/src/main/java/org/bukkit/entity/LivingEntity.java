/*
 * Stand-in for the Bukkit API (stubs/): an entity with health and potion effects. Health 0 is death, and
 * potion effects run down tick by tick.
 */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private double health;

	public LivingEntity(EntityType type, Location location, double health) {
		super(type, location);
		this.health = health;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0) {
			throw new IllegalArgumentException("Health must be 0 or more, not " + health);
		}
		this.health = health;
		if (health == 0) {
			remove();
		}
	}

	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	/** The stand-in gives no damage immunity: damage is only cancelled by listeners. */
	public void setNoDamageTicks(int ticks) {
	}

	@Override
	public void tick() {
		super.tick();
		for (PotionEffect e : getActivePotionEffects()) {
			if (e.getDuration() <= 1) {
				effects.remove(e.getType());
			} else {
				effects.put(e.getType(), new PotionEffect(e.getType(), e.getDuration() - 1, e.getAmplifier()));
			}
		}
	}
}
