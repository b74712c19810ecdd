/*
 * Turns a small share of plain cow spawns into an extra special cow when
 * CowEvent.enableCowSpawnInWorld is set. For each qualifying spawn it builds a CowSpawner at the
 * spawn point, with the console as sender, and rolls once to pick at most one type. The original
 * cow still spawns, because the event is never cancelled.
 */
package me.dallaNo.cowevent.listener;

import java.util.Random;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.CowType;
import me.dallaNo.cowevent.util.CowSpawner;

import org.bukkit.Bukkit;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;

public class CreatureSpawnListener implements Listener {
	
	private CowEvent pl;
	
	public CreatureSpawnListener(CowEvent pl) {
		this.pl = pl;
	}
	
	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent e) {
		if(e.getEntity().getType() == EntityType.COW) {
			Cow c = (Cow) e.getEntity();
			// Only cows without a custom name take the roll, and no cow that a plug-in spawns,
			// since the spawner's cows are named only after this event.
			if(e.getSpawnReason() != SpawnReason.CUSTOM && (c.getCustomName() == null || c.getCustomName() == "")) {
				if(pl.getConfig().getBoolean("CowEvent.enableCowSpawnInWorld")) {
					// A fresh Random is made per spawn. The roll r.nextInt(100) + 1 lies in 1 to
					// 100, and only the ten multiples of ten match a case, so each type has a 1 in
					// 100 chance and some special cow appears on 10 in 100 spawns. A roll of 37
					// matches nothing and spawns nothing. ENCHANTEDCOW has no case, so it never
					// appears this way.
					Random r = new Random();
					// With the console as sender, a chosen type that is disabled in the config
					// sends its refusal message to the server console, not to any player.
					CowSpawner spawner = new CowSpawner(e.getLocation(), Bukkit.getConsoleSender(), pl);
					switch(r.nextInt(100) + 1) {
					case 10: spawner.spawnCow(CowType.AIRCOW); break;
					case 20: spawner.spawnCow(CowType.EARTHCOW); break;
					case 30: spawner.spawnCow(CowType.ENDERCOW); break;
					case 40: spawner.spawnCow(CowType.EXPLOSIVECOW); break;
					case 50: spawner.spawnCow(CowType.FIRECOW); break;
					case 60: spawner.spawnCow(CowType.HEALINGCOW); break;
					case 70: spawner.spawnCow(CowType.MAGICCOW); break;
					case 80: spawner.spawnCow(CowType.PLANTCOW); break;
					case 90: spawner.spawnCow(CowType.WATERCOW); break;
					case 100: spawner.spawnCow(CowType.WITHERINGCOW); break;
					}
				}
			}
		}
	}
}
