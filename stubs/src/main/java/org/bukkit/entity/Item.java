/* Stand-in for the Bukkit API (stubs/): an item stack lying in the world. Nobody picks items up in the stand-in. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private final ItemStack stack;

	public Item(Location location, ItemStack stack) {
		super(EntityType.DROPPED_ITEM, location);
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack.clone();
	}

	public void setPickupDelay(int delay) {
	}
}
