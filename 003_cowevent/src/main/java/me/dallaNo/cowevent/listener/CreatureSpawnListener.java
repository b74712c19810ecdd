/*
 * Turns some naturally spawned cows into an extra special cow at the same spot, when the config
 * flag allows it. Each qualifying spawn rolls once, and a hit asks CowSpawner to spawn one of
 * eleven types.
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
		if (e.getEntity().getType() == EntityType.COW) {
			Cow c = (Cow) e.getEntity();
			// Only cows without a custom name roll. A cow that a plug-in spawns, named only after
			// this event, never triggers another spawn.
			if (e.getSpawnReason() != SpawnReason.CUSTOM && (c.getCustomName() == null || c.getCustomName().isEmpty())) {
				// Read on every spawn, so changing the flag in the live config takes effect at
				// once.
				if (pl.getConfig().getBoolean("CowEvent.enableCowSpawnInWorld")){
					Random r = new Random();
					// The console stands in as the sender, since no player asked for this spawn.
					CowSpawner spawner = new CowSpawner(e.getLocation(), Bukkit.getConsoleSender(), pl);
					// A roll from 1 to 100 hits only 1 or a multiple of ten, so 11 of 100 values
					// spawn a cow: each type has a 1% chance. For example, a roll of 47 matches no
					// case and nothing spawns.
					switch (r.nextInt(100)+1) {
					case 1:
						spawner.spawnCow(CowType.ENCHANTEDCOW);
						break;
					case 10:
						spawner.spawnCow(CowType.AIRCOW);
						break;
					case 20:
						spawner.spawnCow(CowType.EARTHCOW);
						break;
					case 30:
						spawner.spawnCow(CowType.ENDERCOW);
						break;
					case 40:
						spawner.spawnCow(CowType.EXPLOSIVECOW);
						break;
					case 50:
						spawner.spawnCow(CowType.FIRECOW);
						break;
					case 60:
						spawner.spawnCow(CowType.HEALINGCOW);
						break;
					case 70:
						spawner.spawnCow(CowType.MAGICCOW);
						break;
					case 80:
						spawner.spawnCow(CowType.PLANTCOW);
						break;
					case 90:
						spawner.spawnCow(CowType.WATERCOW);
						break;
					case 100:
						spawner.spawnCow(CowType.WITHERINGCOW);
						
					}
				
				}
			}
		}
	}
}
