/*
 * Checks the cow effects tick by tick: the particles, sounds and potions that reach a player,
 * health and fire, trail items that vanish, the Air Cow's hop, the Explosive Cow's blast, and the
 * loot dropped when a cow's lifetime ends.
 */
package me.dallaNo.cowevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.junit.Test;

import standin.ServerTest;

public class EffectsTest extends ServerTest<CowEvent> {
	@Test
	public void eachEffectShowsParticlesSoundAndPotionsEverySecondWithinThreeBlocks() {
		// The far cow at 4 64 0 takes no roll for a special cow, and the Ender Cow lists its neighbours before
		// its jump at tick 20, so no roll brings an effect to it.
		plugin.getConfig().set("CowEvent.enableCowSpawnInWorld", false);
		run("join Steve *", "spawn 4 64 0", "as Steve ce spawnall", "tick 20");
		Player steve = server.getPlayer("Steve");
		// Eighteen particle names and nine sound names must each match as a whole set.
		assertEquals(new HashSet<String>(Arrays.asList("CLOUD", "CRIT", "HAPPY_VILLAGER", "SLIME", "SMALL_SMOKE", "VOID_FOG",
				"EXPLOSION", "EXPLOSION_HUGE", "FLAME", "LAVA_POP", "HEART", "SPELL", "FLYING_GLYPH", "FIREWORKS_SPARK",
				"WATERDRIP", "SPLASH", "LARGE_SMOKE", "PORTAL")), steve.takeParticlesSeen().keySet());
		assertEquals(new HashSet<String>(Arrays.asList("ENDERDRAGON_WINGS", "STEP_GRASS", "ENDERMAN_TELEPORT", "FIZZ", "FIRE",
				"LEVEL_UP", "ORB_PICKUP", "WATER", "ENDERDRAGON_GROWL")), steve.takeSoundsHeard().keySet());
		Set<String> potions = new HashSet<String>();
		for (PotionEffect e : steve.getActivePotionEffects()) {
			potions.add(e.getType().name());
		}
		// Sixteen potion types are compared as a whole set.
		assertEquals(new HashSet<String>(Arrays.asList("DAMAGE_RESISTANCE", "SPEED", "JUMP", "HUNGER", "NIGHT_VISION",
				"CONFUSION", "FAST_DIGGING", "HEALTH_BOOST", "SATURATION", "REGENERATION", "WEAKNESS", "SLOW",
				"WATER_BREATHING", "SLOW_DIGGING", "WITHER", "BLINDNESS")), potions);
		// Health must be exactly 15 after one second of all the effects.
		assertEquals(15.0, steve.getHealth(), 0);
		assertTrue(steve.getFireTicks() > 0);
		// Three named stacks must be among the items lying on the ground.
		assertTrue(items().containsAll(Arrays.asList("ENDER_PORTAL_FRAME x1", "FIREBALL x1", "WATER_BUCKET x1")));
		// The plain cow, second after Steve, stands four blocks away, beyond the three-block
		// reach, and gets no potions.
		assertTrue(((org.bukkit.entity.LivingEntity) server.getWorld().getEntities().get(1)).getActivePotionEffects().isEmpty());
	}

	@Test
	public void theAirCowHopsAndLiftsItsNeighbours() {
		// Steve joins with only ce.spawn, which is enough for ce spawn.
		run("join Steve ce.spawn", "as Steve ce spawn aircow", "tick 20");
		// The cow hops 0.3 upward while Steve, within reach, is lifted 1.0.
		assertEquals("0.00 0.30 0.00", named(CowType.AIRCOW.getName()).get(0).getVelocity().toString());
		assertEquals("0.00 1.00 0.00", server.getPlayer("Steve").getVelocity().toString());
	}

	@Test
	public void trailItemsGoAfterFortyTicksAndLootFallsOnceTheCowIsGone() {
		run("join Steve *", "as Steve ce spawn earthcow", "tick 10");
		// By tick 10 the Earth Cow has left exactly one GRASS item.
		assertEquals(Arrays.asList("GRASS x1"), items());
		// The item is the third entity, after Steve and the cow.
		Entity first = server.getWorld().getEntities().get(2);
		// The trail item is still there at tick 49 and gone at tick 50.
		run("tick 39");
		assertFalse(first.isDead());
		run("tick 1");
		assertTrue(first.isDead());
		// The cow stands at tick 599 and is gone at tick 600, a lifetime of 600 ticks.
		run("tick 549");
		assertEquals(1, named(CowType.EARTHCOW.getName()).size());
		run("tick 1");
		assertTrue(named(CowType.EARTHCOW.getName()).isEmpty());
		// Loot lands within 20 ticks of the cow's removal.
		run("tick 20");
		assertTrue(items().containsAll(Arrays.asList("DIRT x5", "EMERALD_BLOCK x1", "SAPLING x3")));
	}

	@Test
	public void theExplosiveCowExplodesAfterThirtySecondsAndDrainsHealthToZero() {
		run("join Steve *", "as Steve ce spawn explosivecow");
		Player steve = server.getPlayer("Steve");
		// Within 200 ticks the Explosive Cow's effect drains Steve's health to exactly 0.
		run("tick 200");
		assertTrue(steve.isDead());
		assertEquals(0.0, steve.getHealth(), 0);
		// By tick 600, thirty seconds, the blast has come at the cow's spot with power 5, no fire
		// and no block damage, and no output line mentions failed.
		String out = run("tick 400");
		assertTrue(out.contains("[Server] Explosion at 0.00 64.00 0.00, power 5.0, fire false, breaks blocks false"));
		assertFalse(out.contains("failed"));
		run("tick 20");
		assertTrue(items().containsAll(Arrays.asList("TNT x3", "REDSTONE_TORCH_ON x5", "SULPHUR x7")));
		// No cows remain after the blast and the loot.
		assertEquals(0, server.getWorld().getEntities().stream().filter(e -> e.getType() == EntityType.COW).count());
	}
}
