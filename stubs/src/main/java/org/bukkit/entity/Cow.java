/* Stand-in for the Bukkit API (stubs/): a cow, 10 health. The stand-in has no breeding and no calves. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Cow extends LivingEntity {
	public Cow(Location location) {
		super(EntityType.COW, location, 10);
	}

	public void setBreed(boolean breed) {
	}

	public void setAdult() {
	}
}
