/*
 * Checks the /ce subcommands through console and player lines passed to run. It covers help,
 * reload, list, spawnall, gun, spawn, and the enable and disable flags saved as 0 or 1. Steve
 * joins with * and passes the checks, while Bob joins with none.
 */
package me.dallaNo.cowevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import standin.ServerTest;

public class CommandsTest extends ServerTest<CowEvent> {
	/**
	 * Each refusal check appends the missing node in brackets, such as (ce.reload), to this common
	 * text.
	 */
	private static final String NO_PERMISSION = "§cYou don't have the required permission to execute this command. §7§o";

	@Test
	public void helpNeedsCeCommand() {
		assertTrue(run("ce").contains("[CONSOLE] §8§l -<>< §c§lCowEvent3 §8§l><>-"));
		run("join Bob");
		// A player without ce.command is refused even bare ce, and the refusal names that node.
		assertTrue(run("as Bob /ce").contains("[Bob] " + NO_PERMISSION + "(ce.command)"));
	}

	@Test
	public void reloadRereadsTheFile() throws Exception {
		// The file edit takes effect only after a ce reload from the console.
		editConfig("allowCowGun: true", "allowCowGun: false");
		assertTrue(run("ce reload").contains("[CONSOLE] §aPlugin reloaded successfully."));
		assertEquals(false, plugin.getConfig().getBoolean("CowEvent.allowCowGun"));
		run("join Bob");
		assertTrue(run("as Bob ce reload").contains("[Bob] " + NO_PERMISSION + "(ce.reload)"));
	}

	@Test
	public void listNamesTheTenCows() {
		String out = run("ce list");
		// Names are listed in their coloured display form, and Endercow alternates two colours
		// letter by letter.
		assertTrue(out.contains("[CONSOLE] §c§lFirecow\n"));
		assertTrue(out.contains("[CONSOLE] §5§lE§1§ln§5§ld§1§le§5§lr§1§lc§5§lo§1§lw\n"));
		run("join Bob");
		assertTrue(run("as Bob ce list").contains("[Bob] " + NO_PERMISSION + "(ce.list)"));
	}

	@Test
	public void spawnallSpawnsTheTenCowsAtThePlayer() {
		run("join Steve *");
		assertTrue(run("ce spawnall").contains("[CONSOLE] §cYou must be a player to execute this command."));
		run("as Steve ce spawnall");
		// Every type appears once except ENCHANTEDCOW, which spawnall leaves out.
		for (CowType c : CowType.values()) {
			assertEquals(c.name(), c == CowType.ENCHANTEDCOW ? 0 : 1, named(c.getName()).size());
		}
	}

	@Test
	public void gunGivesTheCowGunWithItsLore() {
		run("join Steve *", "as Steve ce gun");
		ItemStack gun = server.getPlayer("Steve").getInventory().getItem(0);
		// The whole ItemStack string is compared: material, amount, display name, and a lore whose
		// first line is empty.
		assertEquals("IRON_BARDING x1 \"§6§lCow-Gun §7§o(Right Click)\" lore [, §r§7Right Click: Throw cow away]", gun.toString());
		assertTrue(run("ce gun").contains("[CONSOLE] §cYou must be a player to execute this command."));
		run("join Bob");
		assertTrue(run("as Bob ce gun").contains("[Bob] §cYou do not have the permission to execute this command."));
	}

	@Test
	public void spawnMakesTheCowOrSaysItIsDisabledOrUnknown() {
		// The cow name is given in capitals here, and 20 ticks let the Endercow's SMALL_SMOKE
		// reach Steve.
		run("join Steve *", "as Steve ce spawn ENDERCOW", "tick 20");
		assertEquals(1, named(CowType.ENDERCOW.getName()).size());
		assertTrue(server.getPlayer("Steve").takeParticlesSeen().containsKey("SMALL_SMOKE"));
		// A disabled cow now gets a message to the player and an unknown one gets an error;
		// neither spawns a cow.
		run("ce disablecow plantcow");
		assertTrue(run("as Steve ce spawn plantcow").contains("[Steve] §cThe plantcow is disabled, you can enable it in the config."));
		assertTrue(run("as Steve ce spawn dragoncow").contains("[Steve] §cOops, an error occured. This cow doesn't exist."));
		assertTrue(named(CowType.PLANTCOW.getName()).isEmpty());
		assertTrue(run("ce spawn aircow").contains("[CONSOLE] §cYou must be a player to execute this command."));
	}

	@Test
	public void disablecowAndEnablecowSaveZeroAndOne() throws Exception {
		assertTrue(run("ce disablecow healingcow").contains("[CONSOLE] §aDisabled the cow successfully."));
		// The enable key holds an int, 0 for off and 1 for on, both in the saved file and in
		// memory.
		assertEquals(0, FileConfiguration.load(CONFIG).getInt("CowEvent.cows.healingcow.enable"));
		assertEquals(0, plugin.getConfig().getInt("CowEvent.cows.healingcow.enable"));
		assertTrue(run("ce enablecow healingcow").contains("[CONSOLE] §aEnabled the cow successfully."));
		assertEquals(1, FileConfiguration.load(CONFIG).getInt("CowEvent.cows.healingcow.enable"));
		assertTrue(run("ce enablecow dragoncow").contains("[CONSOLE] §cOops, an error occured. This cow doesn't exist."));
		assertTrue(run("ce disablecow dragoncow").contains("[CONSOLE] §cOops, an error occured. This cow doesn't exist."));
	}

	@Test
	public void threeOrMoreArgumentsAndUnknownSubcommandsGetErrors() {
		// Any three-word line, even one with a valid cow, gets this generic error, whose text
		// differs from the unknown-subcommand error below.
		assertTrue(run("ce spawn aircow now").contains("[CONSOLE] §cThis command doesn't exist. Please type '/ce' for help."));
		assertTrue(run("ce fly").contains("[CONSOLE] §cOops, an error occured. This command doesn't exist."));
	}
}
