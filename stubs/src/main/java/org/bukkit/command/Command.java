/* Stand-in for the Bukkit API (stubs/): a command that an executor receives. */
package org.bukkit.command;

public class Command {
}
