/* Stand-in for the Bukkit API (stubs/): the entity types that CowEvent and the stand-in server use. */
package org.bukkit.entity;

public enum EntityType {
	COW, DROPPED_ITEM, FIREWORK, PLAYER
}
