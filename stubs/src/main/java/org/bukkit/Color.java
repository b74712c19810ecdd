/* Stand-in for the Bukkit API (stubs/): the named firework colours that CowEvent uses. */
package org.bukkit;

public enum Color {
	AQUA, BLACK, BLUE, GRAY, GREEN, LIME, MAROON, NAVY, OLIVE, ORANGE, PURPLE, RED, SILVER, TEAL, WHITE, YELLOW
}
