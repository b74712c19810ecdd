/* Stand-in for the Bukkit API (stubs/): a firework rocket; it bursts and is gone after 10 ticks per power level plus 10. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.meta.FireworkMeta;

public class Firework extends Entity {
	private FireworkMeta meta = new FireworkMeta();
	private int age;

	public Firework(Location location) {
		super(EntityType.FIREWORK, location);
	}

	public FireworkMeta getFireworkMeta() {
		return meta.clone();
	}

	public void setFireworkMeta(FireworkMeta meta) {
		this.meta = meta.clone();
	}

	@Override
	public void tick() {
		super.tick();
		if (++age >= 10 * (meta.getPower() + 1)) {
			remove();
		}
	}
}
