/* Stand-in for the Bukkit API (stubs/): something that happens on the server, handed to listeners. */
package org.bukkit.event;

public abstract class Event {
}
