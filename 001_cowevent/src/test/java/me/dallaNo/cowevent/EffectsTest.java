/*
 * Checks the cow effects over server ticks: potions, fire, fireworks and particles reaching a
 * player, cow lifetimes and loot drops, and the disableFireworks and lifetime settings. The count
 * helper scans every world entity on each call and tallies those of one type.
 */
package me.dallaNo.cowevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.junit.Test;

import standin.ServerTest;

public class EffectsTest extends ServerTest<CowEvent> {
	private int count(EntityType type) {
		int n = 0;
		for (Entity e : server.getWorld().getEntities()) {
			n += e.getType() == type ? 1 : 0;
		}
		return n;
	}

	@Test
	public void everyCowShowsItsEffectsEachSecondToLivingEntitiesWithinFiveBlocks() {
		// The plain cow spawned at x 6 sits second in the entity list after Steve, one block past
		// the five-block reach of the cows around 0 64 0.
		run("join Steve *", "spawn 6 64 0", "as Steve ce spawnall", "tick 20");
		Player steve = server.getPlayer("Steve");
		Set<String> types = new HashSet<String>();
		for (PotionEffect e : steve.getActivePotionEffects()) {
			types.add(e.getType().name());
		}
		// Seventeen potion types are compared as a whole set, so any missing or extra type fails.
		assertEquals(new HashSet<String>(Arrays.asList("DAMAGE_RESISTANCE", "FAST_DIGGING", "CONFUSION", "WATER_BREATHING",
				"SLOW", "SLOW_DIGGING", "SATURATION", "INVISIBILITY", "SPEED", "HUNGER", "HEALTH_BOOST", "POISON",
				"BLINDNESS", "WITHER", "JUMP", "WEAKNESS", "FIRE_RESISTANCE")), types);
		assertTrue(steve.getFireTicks() > 0);
		// By tick 20 the Endercow must have moved away from the spawn point.
		assertFalse(named(CowType.ENDERCOW.getName()).get(0).getLocation().toString().equals("0.00 64.00 0.00"));
		assertTrue(((LivingEntity) server.getWorld().getEntities().get(1)).getActivePotionEffects().isEmpty());
		assertEquals(12, count(EntityType.FIREWORK));
		// The particle names are checked one tick after the potion check.
		run("tick 1");
		Map<String, Integer> seen = steve.takeParticlesSeen();
		for (String particle : ("CRIT LAVA_POP HAPPY_VILLAGER FLYING_GLYPH PORTAL FLAME HEART MAGIC_CRIT SLIME WATERDRIP "
				+ "POTION_SWIRL POTION_SWIRL_TRANSPARENT VILLAGER_THUNDERCLOUD LAVADRIP NOTE PARTICLE_SMOKE").split(" ")) {
			assertTrue(particle, seen.containsKey(particle));
		}
	}

	@Test
	public void afterTheirLifetimeCowsAreGoneAndDropTheirOwnItems() {
		// All thirteen cows still stand at tick 619 and none remain at tick 620, so the default
		// lifetime is 620 ticks.
		run("join Steve *", "as Steve ce spawnall", "tick 619");
		assertEquals(13, count(EntityType.COW));
		run("tick 1");
		assertEquals(0, count(EntityType.COW));
		// Drops land within 20 ticks of removal, one stack for each cow; FEATHER x3 and
		// ENDER_STONE x2 pick out two cows' own items.
		run("tick 20");
		List<String> drops = items();
		assertEquals(13, drops.size());
		assertTrue(drops.contains("FEATHER x3"));
		assertTrue(drops.contains("ENDER_STONE x2"));
	}

	@Test
	public void disableFireworksAndALifetimeOfZeroAreHonoured() {
		// These settings are set in memory before the spawn commands, so no reload is needed. With
		// lifetime 0 the aircow is still there after 640 ticks, while the firecow, on the default
		// lifetime, is gone.
		plugin.getConfig().set("CowEvent.disableFireworks", true);
		plugin.getConfig().set("CowEvent.cows.aircow.lifetime", 0);
		run("join Steve *", "as Steve ce spawn aircow", "as Steve ce spawn firecow", "tick 640");
		assertEquals(0, count(EntityType.FIREWORK));
		assertEquals(1, named(CowType.AIRCOW.getName()).size());
		assertTrue(named(CowType.FIRECOW.getName()).isEmpty());
	}
}
