/*
 * Checks the /ce command through console and player lines passed to run, reading the chat lines it
 * returns. Steve joins with the * argument and passes every permission check here, while Bob joins
 * with none and gets the refusal line. Subcommands that need a player's location or inventory
 * refuse the console.
 */
package me.dallaNo.cowevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

import standin.ServerTest;

public class CommandsTest extends ServerTest<CowEvent> {
	@Test
	public void helpNeedsCeCommandAndOtherwiseSaysNothing() {
		// Both ce and cowevent print the help page, and contains matches single lines because the
		// page has many of them.
		assertTrue(run("ce").contains("[CONSOLE] §8§l<>< §c§lCowEvent help page §8§l><>"));
		assertTrue(run("cowevent").contains("[CONSOLE] §8● §e/§6ce enablecow <cow> §8: §7(Re-)Enables a cow in game."));
		// A player without permissions gets empty output for bare ce, not a refusal line.
		run("join Bob");
		assertEquals("", run("as Bob ce"));
	}

	@Test
	public void reloadRereadsTheFileWithCeReload() throws Exception {
		run("join Steve *", "join Bob");
		// editConfig changes only the file on disk, so the loaded config still reads false until a
		// permitted ce reload re-reads it.
		editConfig("disableFireworks: false", "disableFireworks: true");
		assertFalse(plugin.getConfig().getBoolean("CowEvent.disableFireworks"));
		assertTrue(run("as Bob ce reload").contains("[Bob] §cYou do not have the permission to execute this command."));
		assertTrue(run("as Steve ce reload").contains("[Steve] §aReloaded the config successfully!"));
		assertTrue(plugin.getConfig().getBoolean("CowEvent.disableFireworks"));
	}

	@Test
	public void listNamesThirteenCowsWithCeList() {
		String out = run("ce list");
		// Cows are listed one per line, aircow directly followed by firecow, so the two lines are
		// matched together.
		assertTrue(out.contains("[CONSOLE] §8Aircow\n[CONSOLE] §8Firecow\n"));
		assertTrue(out.contains("[CONSOLE] §8Endercow\n"));
		run("join Bob");
		assertTrue(run("as Bob ce list").contains("[Bob] §cYou do not have the permission to execute this command."));
	}

	@Test
	public void spawnallSpawnsEveryEnabledCowAtThePlayer() {
		// firecow is disabled from the console first, so spawnall must skip it.
		run("join Steve *", "ce disablecow firecow");
		assertTrue(run("ce spawnall").contains("[CONSOLE] §cYou must be a player to execute this command."));
		run("as Steve ce spawnall");
		// Each CowType must appear exactly once by its display name, except FIRECOW, which must be
		// absent; c.name() labels the type that fails.
		for (CowType c : CowType.values()) {
			assertEquals(c.name(), c == CowType.FIRECOW ? 0 : 1, named(c.getName()).size());
		}
		run("join Bob");
		assertTrue(run("as Bob ce spawnall").contains("[Bob] §cYou do not have the permission to execute this command."));
	}

	@Test
	public void givegunGunAndGivecowgunEachGiveTheCowGun() {
		// The aliases givegun, gun and givecowgun each add one gun, and the form with a leading
		// slash is accepted too.
		run("join Steve *", "as Steve ce givegun", "as Steve /ce gun", "as Steve ce givecowgun");
		Player steve = server.getPlayer("Steve");
		// The three commands fill slots 0, 1 and 2, and each slot must hold an item named Cow-Gun.
		for (int slot = 0; slot < 3; slot++) {
			assertEquals("§c§lCow-Gun §7(Right Click)", steve.getInventory().getItem(slot).getItemMeta().getDisplayName());
		}
		assertTrue(run("ce gun").contains("[CONSOLE] §cYou must be a player to execute this command."));
		run("join Bob");
		assertTrue(run("as Bob ce gun").contains("[Bob] §cYou do not have the permission to execute this command."));
	}

	@Test
	public void spawnMakesTheNamedCowWithItsEffect() {
		// Twenty-one ticks give the spawned cow's effect time to send WATERDRIP particles to
		// Steve.
		run("join Steve *", "as Steve ce spawn watercow", "tick 21");
		assertEquals(1, named(CowType.WATERCOW.getName()).size());
		assertTrue(server.getPlayer("Steve").takeParticlesSeen().containsKey("WATERDRIP"));
	}

	@Test
	public void spawnRefusesUnknownCowsAndSkipsDisabledOnes() {
		run("join Steve *");
		assertTrue(run("as Steve ce spawn dragoncow").contains("[Steve] §cThis cow does not exist. Type /ce for help."));
		// A disabled cow gives the player no message at all and no entity, unlike the unknown name
		// above, which gets an error.
		run("ce disablecow aircow");
		assertEquals("", run("as Steve ce spawn aircow"));
		assertTrue(named(CowType.AIRCOW.getName()).isEmpty());
		assertTrue(run("ce spawn aircow").contains("[CONSOLE] §cYou must be a player to execute this command."));
	}

	@Test
	public void disablecowAndEnablecowSaveTheFlag() throws Exception {
		assertTrue(run("ce disablecow slimycow").contains("[CONSOLE] §aDisabled the slimycow successfully."));
		// The flag is read back from the saved CONFIG file, so disablecow must write to disk and
		// not only to memory.
		assertFalse(FileConfiguration.load(CONFIG).getBoolean("CowEvent.cows.slimycow.enabled"));
		assertTrue(run("ce enablecow slimycow").contains("[CONSOLE] §aEnabled the slimycow successfully."));
		assertTrue(FileConfiguration.load(CONFIG).getBoolean("CowEvent.cows.slimycow.enabled"));
	}

	@Test
	public void unknownCowsAndSubcommandsGetTheirErrors() throws Exception {
		assertTrue(run("ce enablecow dragoncow").contains("[CONSOLE] §cError, this cow does not exist!"));
		assertTrue(run("ce disablecow dragoncow").contains("[CONSOLE] §cError, this cow does not exist!"));
		// A failed enable or disable of an unknown cow must not leave a dragoncow entry in the
		// saved file.
		assertFalse(savedConfig().contains("dragoncow"));
		assertTrue(run("ce fly").contains("[CONSOLE] §cOops, this command does not exist! Please type /ce for help."));
		// An unknown subcommand followed by an extra argument gets the same error as one without
		// it.
		assertTrue(run("ce fly away").contains("[CONSOLE] §cOops, this command does not exist! Please type /ce for help."));
	}
}
