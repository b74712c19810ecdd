/* Stand-in for the Bukkit API (stubs/): a cow, 10 health, which may breed and may be a calf. */
package org.bukkit.entity;

import org.bukkit.Location;

public class Cow extends LivingEntity {
	private boolean breed = true;
	private boolean adult = true;

	public Cow(Location location) {
		super(EntityType.COW, location, 10);
	}

	public void setBreed(boolean breed) {
		this.breed = breed;
	}

	public boolean canBreed() {
		return breed;
	}

	public void setAdult() {
		adult = true;
	}

	public boolean isAdult() {
		return adult;
	}
}
