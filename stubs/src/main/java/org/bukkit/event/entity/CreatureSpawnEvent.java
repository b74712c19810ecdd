/* Stand-in for the Bukkit API (stubs/): a creature spawns, by itself or by a plug-in; cancelled, it is gone again. */
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.CancellableEvent;

public class CreatureSpawnEvent extends CancellableEvent {
	private final LivingEntity entity;
	private final SpawnReason reason;

	public CreatureSpawnEvent(LivingEntity entity, SpawnReason reason) {
		this.entity = entity;
		this.reason = reason;
	}

	public LivingEntity getEntity() {
		return entity;
	}

	public Location getLocation() {
		return entity.getLocation();
	}

	public SpawnReason getSpawnReason() {
		return reason;
	}

	/** NATURAL: by itself; CUSTOM: by a plug-in's spawnEntity. */
	public enum SpawnReason {
		NATURAL, CUSTOM
	}
}
