/*
 * Checks the listeners. A cow spawning in the world may bring a special cow at its spot, special
 * cows cancel damage, sneaking right click collects one for a permitted player, and the cow gun
 * launches a clicked cow when allowed. Steve joins with * and Bob with nothing.
 */
package me.dallaNo.cowevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.util.Vector;
import org.junit.Test;

import standin.ServerTest;

public class ListenersTest extends ServerTest<CowEvent> {
	/**
	 * Spawns as Steve by the enum name, so Steve must have joined first; it returns the first
	 * entity with that display name.
	 */
	private Entity spawn(CowType type) {
		run("as Steve ce spawn " + type.name());
		return named(type.getName()).get(0);
	}

	/** Cows spawn by themselves until one brings a special cow, or 500 have come; returns what they printed. */
	private String spawnUntilSpecial() {
		StringBuilder out = new StringBuilder();
		// Before spawn i the world holds i entities while no special cow has come. After three
		// plain spawns the size is 3 at i = 3 and the loop goes on, but a special cow makes it 4
		// and stops it.
		for (int i = 0; i < 500 && !out.toString().contains("disabled") && server.getWorld().getEntities().size() <= i; i++) {
			out.append(run("spawn 40 64 40"));
		}
		return out.toString();
	}

	@Test
	public void aCowSpawningByItselfMayBringOneSpecialCow() {
		spawnUntilSpecial();
		List<Entity> all = server.getWorld().getEntities();
		// The special cow is the last entity, shows its name and stands exactly where the natural
		// cow spawned.
		Entity special = all.get(all.size() - 1);
		assertTrue(special.isCustomNameVisible());
		assertEquals("40.00 64.00 40.00", special.getLocation().toString());
	}

	@Test
	public void theConsoleHearsOfADisabledCowAndNothingComesWithSpawningOff() {
		// Every cow's enable is set to 0 in memory, so whichever cow the roll picks is disabled
		// and the console reports it.
		for (CowType c : CowType.values()) {
			plugin.getConfig().set("CowEvent.cows." + c.name().toLowerCase() + ".enable", 0);
		}
		assertTrue(spawnUntilSpecial().matches("(?s).*\\[CONSOLE\\] §cThe \\w+cow is disabled, you can enable it in the config\\..*"));
		// With world spawning off, 300 natural spawns bring no disabled message, so no roll is
		// made.
		plugin.getConfig().set("CowEvent.enableCowSpawnInWorld", false);
		for (int i = 0; i < 300; i++) {
			assertFalse(run("spawn 40 64 40").contains("disabled"));
		}
	}

	@Test
	public void specialCowsTakeNoDamageAndOtherCowsDo() {
		run("join Steve *");
		Entity special = spawn(CowType.MAGICCOW);
		assertTrue(run("hurt " + special.getEntityId() + " 3").contains("was cancelled"));
		run("spawn 0 64 50");
		// The plain cow is third, after Steve and the magic cow, and 3 damage on its 10 health
		// leaves 7.
		Cow plain = (Cow) server.getWorld().getEntities().get(2);
		run("hurt " + plain.getEntityId() + " 3");
		assertEquals(7.0, plain.getHealth(), 0);
	}

	@Test
	public void sneakRightClickCollectsWithCeRemovecowAndRunsTheCommand() {
		plugin.getConfig().set("CowEvent.executeCommandOnCollect", true);
		run("join Steve *", "join Bob");
		Entity cow = spawn(CowType.WATERCOW);
		// A right click without sneaking does nothing and prints nothing.
		assertEquals("", run("click Steve " + cow.getEntityId()));
		run("sneak Bob on", "sneak Steve on");
		// Bob has no permissions and is refused even while sneaking.
		assertTrue(run("click Bob " + cow.getEntityId()).contains("[Bob] §cYou do not have the permission to remove this cow."));
		assertFalse(cow.isDead());
		// With executeCommandOnCollect on, the console runs the command with %player% filled in
		// when the cow is collected.
		assertTrue(run("click Steve " + cow.getEntityId()).contains("[CONSOLE] Unknown command: say Steve collected a cow!"));
		assertTrue(cow.isDead());
		// A cow whose custom name is not a cow type's name cannot be collected.
		Cow daisy = namedCow("Daisy", cow.getLocation());
		assertEquals("", run("click Steve " + daisy.getEntityId()));
		assertFalse(daisy.isDead());
	}

	@Test
	public void theCowGunLaunchesTheCowOnlyWhenAllowed() {
		run("join Steve *", "as Steve ce gun");
		// Steve's velocity is set first, so the cow's 0.50 1.00 4.00 shows his x of 0.5 carried
		// into the launch.
		server.getPlayer("Steve").setVelocity(new Vector(0.5, 0, 0));
		Entity cow = spawn(CowType.FIRECOW);
		run("click Steve " + cow.getEntityId());
		assertEquals("0.50 1.00 4.00", cow.getVelocity().toString());
		assertEquals(Integer.valueOf(1), server.getPlayer("Steve").takeSoundsHeard().get("ENDERDRAGON_WINGS"));
		// Turning allowCowGun off in memory makes the next gun click refuse with a message.
		plugin.getConfig().set("CowEvent.allowCowGun", false);
		assertTrue(run("click Steve " + cow.getEntityId()).contains("[Steve] §cThe cow-gun is not enabled. You can re-enable it in the config."));
	}
}
