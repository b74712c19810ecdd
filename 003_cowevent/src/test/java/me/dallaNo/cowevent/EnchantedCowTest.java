/*
 * Checks the Enchanted Cow: a natural cow spawn can bring it, and its effect lifts and pushes
 * neighbours and leaves a trail and loot. It refuses damage, a sneaking click collects it, and a
 * plain click opens an enchanting view. spawnBeside builds a CowSpawner at the player's location
 * with the console as sender and spawns the type without any command.
 */
package me.dallaNo.cowevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Map;

import me.dallaNo.cowevent.util.CowSpawner;

import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.Test;

import standin.ServerTest;

public class EnchantedCowTest extends ServerTest<CowEvent> {
	/**
	 * The display name used to find Enchanted Cows among the world's entities.
	 */
	private static final String ENCHANTED = CowType.ENCHANTEDCOW.getName();

	/**
	 * named(...).get(0) returns the first match, so callers spawn at most one cow of each type.
	 */
	private Entity spawnBeside(Player p, CowType type) {
		new CowSpawner(p.getLocation(), server.getConsoleSender(), plugin).spawnCow(type);
		return named(type.getName()).get(0);
	}

	@Test
	public void aCowSpawningByItselfBringsTheEnchantedCowOnRollOne() throws Exception {
		// Up to 3000 natural cows are spawned 10 blocks apart along x until the roll brings an
		// Enchanted Cow.
		for (int i = 0; i < 3000 && named(ENCHANTED).isEmpty(); i++) {
			run("spawn " + 10 * i + " 64 0");
		}
		Entity cow = named(ENCHANTED).get(0);
		// The entity just before the Enchanted Cow is the natural cow that brought it, unnamed and
		// at the same spot.
		Entity natural = server.getWorld().getEntities().get(server.getWorld().getEntities().indexOf(cow) - 1);
		assertNull(natural.getCustomName());
		assertEquals(natural.getLocation().toString(), cow.getLocation().toString());
		// With enchantedcow disabled, a direct spawn ends the console log with the disabled line
		// and adds no second cow.
		plugin.getConfig().set("CowEvent.cows.enchantedcow.enable", 0);
		new CowSpawner(cow.getLocation(), server.getConsoleSender(), plugin).spawnCow(CowType.ENCHANTEDCOW);
		assertTrue(log().endsWith("[CONSOLE] §cThe enchantedcow is disabled, you can enable it in the config.\n"));
		assertEquals(1, named(ENCHANTED).size());
	}

	@Test
	public void theEnchantedEffectLiftsAndPushesNeighboursLeavesATrailAndLoot() {
		run("join Steve *");
		Player steve = server.getPlayer("Steve");
		Entity cow = spawnBeside(steve, CowType.ENCHANTEDCOW);
		// By tick 10 the trail has dropped one INK_SACK.
		run("tick 10");
		assertEquals("[INK_SACK x1]", items().toString());
		run("tick 10");
		Map<String, Integer> seen = steve.takeParticlesSeen();
		// At tick 20 Steve has seen 50 FLYING_GLYPH and 10 VOID_FOG particles and heard one
		// CHICKEN_EGG_POP.
		assertEquals(Integer.valueOf(50), seen.get("FLYING_GLYPH"));
		assertEquals(Integer.valueOf(10), seen.get("VOID_FOG"));
		assertEquals(Integer.valueOf(1), steve.takeSoundsHeard().get("CHICKEN_EGG_POP"));
		// The cow hops 0.3 upward, while Steve is lifted 0.3 and pushed 2.0 along z.
		assertEquals("0.00 0.30 0.00", cow.getVelocity().toString());
		assertEquals("0.00 0.30 2.00", steve.getVelocity().toString());
		// Steve must have exactly one potion effect, HUNGER, matched in full by its string.
		assertEquals("[HUNGER:3:119]", steve.getActivePotionEffects().toString());
		run("tick 30");
		// By tick 50 four items lie on the ground.
		assertEquals(4, items().size());
		// The cow is gone by tick 600, and its loot lands within 20 more ticks.
		run("tick 550");
		assertTrue(cow.isDead());
		run("tick 20");
		assertTrue(items().containsAll(Arrays.asList("BOOK x4", "BOOKSHELF x2", "ENCHANTMENT_TABLE x1")));
	}

	@Test
	public void itTakesNoDamageSneakCollectsItAndAPlainClickOpensEnchanting() {
		run("join Steve *", "join Alex");
		Entity cow = spawnBeside(server.getPlayer("Steve"), CowType.ENCHANTEDCOW);
		Entity magic = spawnBeside(server.getPlayer("Steve"), CowType.MAGICCOW);
		// Damage to the Enchanted Cow is cancelled.
		assertTrue(run("hurt " + cow.getEntityId() + " 5").contains("was cancelled"));
		// A plain click by Alex, who has no permissions, opens ENCHANTING for the Enchanted Cow
		// but nothing for the Magic Cow.
		run("click Alex " + magic.getEntityId());
		assertNull(server.getPlayer("Alex").getOpenView());
		run("click Alex " + cow.getEntityId());
		assertEquals("ENCHANTING", server.getPlayer("Alex").getOpenView());
		run("sneak Alex on", "sneak Steve on");
		// While sneaking, Alex without permissions is refused removal.
		assertTrue(run("click Alex " + cow.getEntityId()).contains("[Alex] §cYou do not have the permission to remove this cow."));
		plugin.getConfig().set("CowEvent.executeCommandOnCollect", true);
		// Steve collects the cow while sneaking, the command runs, and no enchanting view opens
		// for him.
		assertTrue(run("click Steve " + cow.getEntityId()).contains("[CONSOLE] Unknown command: say Steve collected a cow!"));
		assertTrue(cow.isDead());
		assertNull(server.getPlayer("Steve").getOpenView());
		// A cow named Daisy at the same spot is not collected.
		Cow daisy = namedCow("Daisy", cow.getLocation());
		assertEquals("", run("click Steve " + daisy.getEntityId()));
		assertFalse(daisy.isDead());
	}

	@Test
	public void theMagicCowShowsWitchMagicAndFireworkSparks() {
		run("join Steve *", "as Steve ce spawn magiccow", "tick 20");
		Map<String, Integer> seen = server.getPlayer("Steve").takeParticlesSeen();
		// The Magic Cow shows 200 WITCH_MAGIC and 10 FIREWORKS_SPARK but no FLYING_GLYPH, which
		// the Enchanted Cow's effect shows.
		assertEquals(Integer.valueOf(200), seen.get("WITCH_MAGIC"));
		assertEquals(Integer.valueOf(10), seen.get("FIREWORKS_SPARK"));
		assertFalse(seen.containsKey("FLYING_GLYPH"));
	}

	@Test
	public void helpSpawnAndCollectOf002StillWork() {
		run("join Steve *");
		// The help header for a player with *, spawning by command and sneaking collection work
		// alongside the Enchanted Cow.
		assertTrue(run("as Steve ce").contains("[Steve] §8§l -<>< §c§lCowEvent3 §8§l><>-"));
		run("as Steve ce spawn firecow");
		Entity cow = named(CowType.FIRECOW.getName()).get(0);
		run("sneak Steve on", "click Steve " + cow.getEntityId());
		assertTrue(cow.isDead());
	}
}
