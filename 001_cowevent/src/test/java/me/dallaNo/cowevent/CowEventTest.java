/*
 * Checks the enable and disable messages, the default config written on enable, and that stopping
 * the server takes the effect count from one running aircow effect down to zero.
 */
package me.dallaNo.cowevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import standin.ServerTest;

public class CowEventTest extends ServerTest<CowEvent> {
	@Test
	public void enableWritesDefaultsAndDisableDisposesEffects() throws Exception {
		assertTrue(log().contains("[CONSOLE] [● CowEvent ●] §bEnabling CowEvent...\n[CONSOLE] [● CowEvent ●] §aEnabled CowEvent!"));
		assertTrue(savedConfig().contains("commandOnRightClick: say %player% collected a cow!"));
		run("join Steve *", "as Steve ce spawn aircow", "tick 21");
		assertEquals(1, plugin.getEffectManger().getEffectCount());
		assertTrue(run("stop").contains("[CONSOLE] [● CowEvent ●] §bDisabling CowEvent...\n[CONSOLE] [● CowEvent ●] §aDisabled CowEvent!"));
		assertEquals(0, plugin.getEffectManger().getEffectCount());
	}
}
