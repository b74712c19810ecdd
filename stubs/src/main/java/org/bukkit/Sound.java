/* Stand-in for the Bukkit API (stubs/): the 1.8 sounds that CowEvent plays. */
package org.bukkit;

public enum Sound {
	CHICKEN_EGG_POP, ENDERDRAGON_GROWL, ENDERDRAGON_WINGS, ENDERMAN_TELEPORT, FIRE, FIZZ, LEVEL_UP, ORB_PICKUP,
	STEP_GRASS, WATER
}
