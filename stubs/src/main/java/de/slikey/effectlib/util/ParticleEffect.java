/* Stand-in for the old EffectLib (stubs/): its particle names, each shown as the server's particle effect. */
package de.slikey.effectlib.util;

import org.bukkit.Effect;
import org.bukkit.Location;

public enum ParticleEffect {
	ANGRY_VILLAGER(Effect.VILLAGER_THUNDERCLOUD), CRIT(Effect.CRIT), DRIP_LAVA(Effect.LAVADRIP),
	DRIP_WATER(Effect.WATERDRIP), ENCHANTMENT_TABLE(Effect.FLYING_GLYPH), FIREWORKS_SPARK(Effect.FIREWORKS_SPARK),
	FLAME(Effect.FLAME), HAPPY_VILLAGER(Effect.HAPPY_VILLAGER), HEART(Effect.HEART), LAVA(Effect.LAVA_POP),
	MAGIC_CRIT(Effect.MAGIC_CRIT), MOB_SPELL(Effect.POTION_SWIRL), MOB_SPELL_AMBIENT(Effect.POTION_SWIRL_TRANSPARENT),
	NOTE(Effect.NOTE), PORTAL(Effect.PORTAL), SLIME(Effect.SLIME), SMOKE(Effect.PARTICLE_SMOKE);

	/** How far away players see a particle. */
	private static final int RANGE = 20;
	private final Effect effect;

	private ParticleEffect(Effect effect) {
		this.effect = effect;
	}

	public void display(Location center, float offsetX, float offsetY, float offsetZ, float speed, int amount) {
		center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, RANGE);
	}
}
