/*
 * Checks the entity listeners. A click with the cow gun launches an event cow, event cows cancel
 * damage while plain cows take it, and a click without the gun collects a cow only with both
 * removal permissions, optionally running the configured command. The spawn helper issues ce spawn
 * as the given player and returns the first entity that bears that cow's display name.
 */
package me.dallaNo.cowevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.Test;

import standin.ServerTest;

public class ListenersTest extends ServerTest<CowEvent> {
	/**
	 * The spawn command uses getCName, the name the command accepts.
	 */
	private Entity spawn(String player, CowType type) {
		run("as " + player + " ce spawn " + type.getCName());
		return named(type.getName()).get(0);
	}

	@Test
	public void theCowGunLaunchesTheCowWithSoundAndFlames() {
		// hold selects slot 0, where ce gun put the gun, so the click below counts as a gun use.
		run("join Steve *", "as Steve ce gun", "hold Steve 0");
		Entity cow = spawn("Steve", CowType.EARTHCOW);
		run("click Steve " + cow.getEntityId());
		// The launched cow gets exactly 0.2 upward and 4 along z.
		assertEquals("0.00 0.20 4.00", cow.getVelocity().toString());
		Player steve = server.getPlayer("Steve");
		assertEquals(Integer.valueOf(1), steve.takeSoundsHeard().get("ENDERDRAGON_WINGS"));
		// The flame trail is not drawn during the click; one tick later 50 FLAME particles have
		// reached Steve.
		assertFalse(steve.takeParticlesSeen().containsKey("FLAME"));
		run("tick 1");
		assertEquals(Integer.valueOf(50), steve.takeParticlesSeen().get("FLAME"));
		assertFalse(cow.isDead());
	}

	@Test
	public void eventCowsTakeNoDamageAndPlainCowsDo() {
		run("join Steve *");
		Entity cow = spawn("Steve", CowType.BOMBCOW);
		// The hurt line reports the cancellation for the event cow.
		assertTrue(run("hurt " + cow.getEntityId() + " 4").contains("Damage to #" + cow.getEntityId() + " was cancelled"));
		run("spawn 20 64 20");
		// The plain cow is third in the list, after Steve and the bombcow; 4 damage on a cow's 10
		// health leaves 6.
		Cow plain = (Cow) server.getWorld().getEntities().get(2);
		run("hurt " + plain.getEntityId() + " 4");
		assertEquals(6.0, plain.getHealth(), 0);
	}

	@Test
	public void rightClickCollectsWithBothPermissionsAndRunsTheCommand() throws Exception {
		// The setting is edited on disk and then reloaded, and Steve joins with exactly ce.spawn,
		// ce.remove and ce.removecow instead of *.
		editConfig("allowCommandOnRightClick: false", "allowCommandOnRightClick: true");
		run("ce reload", "join Steve ce.spawn ce.remove ce.removecow");
		Entity cow = spawn("Steve", CowType.HEALINGCOW);
		String out = run("click Steve " + cow.getEntityId());
		assertTrue(cow.isDead());
		// %player% is replaced with the clicker's name and the console runs the line; the server
		// has no say command, so it answers Unknown command.
		assertTrue(out.contains("[CONSOLE] Unknown command: say Steve collected a cow!"));
		Map<String, Integer> heard = server.getPlayer("Steve").takeSoundsHeard();
		assertEquals(Integer.valueOf(1), heard.get("CHICKEN_EGG_POP"));
	}

	@Test
	public void collectIsRefusedWithoutEitherPermissionAndSkipsTheCommandWhenOff() {
		run("join Steve *", "join Alex ce.remove", "join Bob");
		Entity cow = spawn("Steve", CowType.SPEEDCOW);
		// Bob has no permissions and Alex has only ce.remove, yet both get the same refusal, so
		// ce.remove alone is not enough.
		assertTrue(run("click Bob " + cow.getEntityId()).contains("[Bob] §cYou do not have the permission to remove this cow."));
		assertTrue(run("click Alex " + cow.getEntityId()).contains("[Alex] §cYou do not have the permission to remove this cow."));
		assertFalse(cow.isDead());
		// The command setting is off by default, so a permitted collect prints nothing.
		assertEquals("", run("click Steve " + cow.getEntityId()));
		assertTrue(cow.isDead());
		run("spawn 20 64 20");
		Entity plain = server.getWorld().getEntities().get(3);
		// Clicking a plain cow gives Bob no refusal, because only event cows are guarded.
		assertEquals("", run("click Bob " + plain.getEntityId()));
	}
}
