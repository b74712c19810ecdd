/*
 * Calls the public helper classes directly, without commands. It covers ConfigurationManager's
 * enable and disable by CowType, name and id, CowSpawner's three removeAllCows forms,
 * EffectManager's drops and fireworks, ConsolePrinter and the CowType lookups. here() is the fixed
 * spot 3 64 3 in the test world.
 */
package me.dallaNo.cowevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import me.dallaNo.cowevent.util.ConfigurationManager;
import me.dallaNo.cowevent.util.ConsolePrinter;
import me.dallaNo.cowevent.util.CowSpawner;
import me.dallaNo.cowevent.util.EffectManager;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.junit.Test;

import standin.ServerTest;

public class PublicCallsTest extends ServerTest<CowEvent> {
	/**
	 * Every call builds a new Location, so no test can change the others' spot.
	 */
	private Location here() {
		return new Location(server.getWorld(), 3, 64, 3);
	}

	@Test
	public void configurationManagerReadsAndSavesByTypeNameAndId() throws Exception {
		ConfigurationManager cm = new ConfigurationManager(plugin);
		// The pairs of calls tie the ids to cows. Disabling FIRECOW and then enabling id 2 makes
		// FIRECOW enabled, so id 2 is firecow; in the same way id 3 is watercow.
		cm.disableCow(CowType.FIRECOW);
		assertFalse(cm.isCowEnabled("firecow"));
		cm.enableCow(2);
		assertTrue(cm.isCowEnabled(CowType.FIRECOW));
		cm.disableCow("watercow");
		assertFalse(cm.isCowEnabled(3));
		cm.disableCow(13);
		cm.enableCow(CowType.ENDERCOW);
		cm.enableCow("watercow");
		// Reading the saved file shows that each enable and disable call writes to disk.
		FileConfiguration saved = FileConfiguration.load(CONFIG);
		assertTrue(saved.getBoolean("CowEvent.cows.watercow.enabled"));
		assertTrue(saved.getBoolean("CowEvent.cows.endercow.enabled"));
		assertTrue(cm.isCowGunEnabled());
		// An unknown name throws instead of returning, and it leaves no enabled dragoncow behind.
		try {
			cm.enableCow("dragoncow");
			fail();
		} catch (Exception expected) {
			assertFalse(cm.isCowEnabled("dragoncow"));
		}
		// getRightClickCommand gives null while allowCommandOnRightClick is false, and gives the
		// configured line once the flag is set true in memory.
		assertNull(cm.getRightClickCommand());
		plugin.getConfig().set("CowEvent.allowCommandOnRightClick", true);
		assertEquals("say %player% collected a cow!", cm.getRightClickCommand());
	}

	@Test
	public void removeAllCowsRemovesNamedCowsOnlyInAllThreeForms() {
		CowSpawner spawner = new CowSpawner(here(), plugin);
		// The plain cow is placed first and must outlive every removal, since removeAllCows takes
		// only the named cows.
		run("spawn 0 64 0");
		Entity plain = server.getWorld().getEntities().get(0);
		// Each form, by location, by world and with no argument, must bring the world back to the
		// single plain cow.
		spawner.spawnAllCows();
		spawner.removeAllCows(here());
		assertEquals(1, server.getWorld().getEntities().size());
		spawner.spawnAllCows();
		spawner.removeAllCows(server.getWorld());
		assertEquals(1, server.getWorld().getEntities().size());
		spawner.spawnAllCows();
		spawner.removeAllCows();
		assertEquals(plain, server.getWorld().getEntities().get(0));
		assertEquals(1, server.getWorld().getEntities().size());
	}

	@Test
	public void effectManagerDropsConfiguredItemsAndSpawnsARandomFirework() {
		EffectManager em = new EffectManager(plugin);
		// BOMBCOW drops three SULPHUR, which is the first entity made, and the firework is the
		// second.
		em.dropItems(CowType.BOMBCOW, here());
		em.spawnRandomFirework(Color.RED, Color.BLUE, here());
		List<Entity> made = server.getWorld().getEntities();
		assertEquals("SULPHUR x3", ((Item) made.get(0)).getItemStack().toString());
		Firework fw = (Firework) made.get(1);
		// Power is random from 1 to 3 inclusive, and the effect is BALL or BALL_LARGE with the
		// first colour followed by the second.
		assertTrue(fw.getFireworkMeta().getPower() >= 1 && fw.getFireworkMeta().getPower() <= 3);
		assertTrue(fw.getFireworkMeta().getEffects().get(0).toString().matches("BALL(_LARGE)? RED->BLUE.*"));
	}

	@Test
	public void consolePrinterCowTypeLookUpsAndUpdateConfig() throws Exception {
		// printMessage turns & codes into § codes and adds the prefix by default; a false second
		// argument leaves the prefix off.
		ConsolePrinter.printMessage("&aGreen");
		ConsolePrinter.printMessage("&bPlain", false);
		assertTrue(log().contains("[CONSOLE] [● CowEvent ●] §aGreen\n[CONSOLE] §bPlain\n"));
		// getByCName finds AIRCOW written in capitals and returns null for unknown names.
		assertEquals(CowType.AIRCOW, CowType.getByCName("AIRCOW"));
		assertNull(CowType.getByCName("dragoncow"));
		// Ids run up to 13, 14 gives null, and id 5 names the Enchanted Cow.
		assertEquals(CowType.ENDERCOW, CowType.getByID(13));
		assertNull(CowType.getByID(14));
		assertEquals("§7§lEnchanted Cow", CowType.getNameByID(5));
		// The config file must still exist after updateConfig.
		plugin.updateConfig();
		assertTrue(CONFIG.exists());
	}
}
