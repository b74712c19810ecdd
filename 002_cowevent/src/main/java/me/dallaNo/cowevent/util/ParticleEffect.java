package me.dallaNo.cowevent.util;

import org.bukkit.Effect;
import org.bukkit.Location;

/**
 * The particles the cow effects show. Each one is the server's particle effect of that kind.
 */
public enum ParticleEffect {
	
	CLOUD(Effect.CLOUD),
	CRIT(Effect.CRIT),
	DEPTH_SUSPEND(Effect.VOID_FOG),
	DRIP_WATER(Effect.WATERDRIP),
	ENCHANTMENT_TABLE(Effect.FLYING_GLYPH),
	EXPLODE(Effect.EXPLOSION),
	FIREWORKS_SPARK(Effect.FIREWORKS_SPARK),
	FLAME(Effect.FLAME),
	HAPPY_VILLAGER(Effect.HAPPY_VILLAGER),
	HEART(Effect.HEART),
	HUGE_EXPLOSION(Effect.EXPLOSION_HUGE),
	LARGE_SMOKE(Effect.LARGE_SMOKE),
	LAVA(Effect.LAVA_POP),
	PORTAL(Effect.PORTAL),
	SLIME(Effect.SLIME),
	SPELL(Effect.SPELL),
	SPLASH(Effect.SPLASH),
	TOWN_AURA(Effect.SMALL_SMOKE),
	WITCH_MAGIC(Effect.WITCH_MAGIC);
	
	private Effect effect;
	
	private ParticleEffect(Effect effect){
		this.effect = effect;
	}
	
	/**
	 * Shows amount particles, spread by the offsets and moving at speed, to every player within range
	 * blocks of the centre.
	 */
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range){
		center.getWorld().spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, (int) range);
	}
}
