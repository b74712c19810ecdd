/*
 * Checks that enable prints one of three greetings and writes the default config, and that
 * stopping prints one of three farewells and saves the in-memory config, so an aircow enable of 0
 * set in memory reaches the file.
 */
package me.dallaNo.cowevent;

import static org.junit.Assert.assertTrue;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Test;

import standin.ServerTest;

public class CowEventTest extends ServerTest<CowEvent> {
	@Test
	public void enableGreetsAndWritesDefaultsAndDisableSaysGoodbyeAndSaves() throws Exception {
		assertTrue(log().matches("(?s).*\\[CONSOLE\\] \\[● CowEvent ●\\]§6§l (Howdy!|I'm different!|Do you like beer\\?).*"));
		assertTrue(savedConfig().contains("commandOnCollect: say %player% collected a cow!"));
		plugin.getConfig().set("CowEvent.cows.aircow.enable", 0);
		String out = run("stop");
		assertTrue(out.matches("(?s).*\\[CONSOLE\\] \\[● CowEvent ●\\]§6§l (No one's|Don't cry|Bye bye, Jack!).*"));
		assertTrue(FileConfiguration.load(CONFIG).contains("CowEvent.cows.aircow.enable"));
		assertTrue(FileConfiguration.load(CONFIG).getInt("CowEvent.cows.aircow.enable") == 0);
	}
}
