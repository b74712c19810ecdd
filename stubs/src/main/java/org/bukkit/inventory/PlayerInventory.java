/* Stand-in for the Bukkit API (stubs/): a player's 36 slots; a new stack takes the first empty one. */
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory {
	private final ItemStack[] slots = new ItemStack[36];

	public ItemStack getItem(int slot) {
		return slots[slot] == null ? null : slots[slot].clone();
	}

	/** Adds copies of the stacks; those that find no empty slot come back by their argument index. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			int slot = 0;
			while (slot < slots.length && slots[slot] != null) {
				slot++;
			}
			if (slot == slots.length) {
				left.put(i, items[i]);
			} else {
				slots[slot] = items[i].clone();
			}
		}
		return left;
	}

	public int getSize() {
		return slots.length;
	}
}
