/*
 * Stand-in for the Bukkit API (stubs/): enables and disables plug-ins, keeps their commands, and hands each
 * event to every @EventHandler method registered for its type, in the order they were registered.
 */
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes().length == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				// This stub has no EventPriority or ignoreCancelled, so handlers run in
				// registration order alone; Bukkit orders handlers by priority and can skip
				// cancelled events.
				handlers.add(new Object[] { plugin, listener, m });
			}
		}
	}

	public void callEvent(Event event) {
		for (Object[] h : new ArrayList<Object[]>(handlers)) {
			Method m = (Method) h[2];
			if (m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(h[1], event);
				} catch (InvocationTargetException ex) {
					server.print("[Server] Could not pass " + event.getClass().getSimpleName() + " to "
							+ ((Plugin) h[0]).getName() + ": " + Server.describe(ex.getCause()));
				} catch (IllegalAccessException ex) {
					throw new IllegalStateException(ex);
				}
			}
		}
	}

	/**
	 * Only enabled plug-ins are found here, because disabling removes them; Bukkit's getPlugin
	 * also returns loaded plug-ins that are disabled.
	 */
	public Plugin getPlugin(String name) {
		for (JavaPlugin p : plugins) {
			if (p.getName().equals(name)) {
				return p;
			}
		}
		return null;
	}

	/** The command with this name or alias. */
	public PluginCommand getCommand(String label) {
		return commands.get(label);
	}

	public void enablePlugin(JavaPlugin plugin, PluginDescriptionFile description, ClassLoader loader) {
		plugin.init(server, description, new File("plugins", description.getName()), loader);
		plugins.add(plugin);
		for (Map.Entry<String, List<String>> e : description.getCommands().entrySet()) {
			PluginCommand command = new PluginCommand(plugin);
			commands.put(e.getKey().toLowerCase(), command);
			for (String alias : e.getValue()) {
				commands.put(alias.toLowerCase(), command);
			}
		}
		server.print("[Server] Enabling " + description.getName() + " v" + description.getVersion());
		try {
			plugin.onEnable();
		} catch (RuntimeException ex) {
			server.print("[Server] Error while enabling " + description.getName() + ": " + Server.describe(ex));
			disablePlugin(plugin);
		}
	}

	public void disablePlugin(JavaPlugin plugin) {
		if (!plugins.contains(plugin)) {
			return;
		}
		server.print("[Server] Disabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
		try {
			plugin.onDisable();
		} catch (RuntimeException ex) {
			server.print("[Server] Error while disabling " + plugin.getName() + ": " + Server.describe(ex));
		}
		server.getScheduler().cancelTasks(plugin);
		for (Iterator<Object[]> it = handlers.iterator(); it.hasNext();) {
			if (it.next()[0] == plugin) {
				it.remove();
			}
		}
		commands.values().removeIf(c -> c.getPlugin() == plugin);
		plugins.remove(plugin);
	}

	/** Disables every plug-in, the last enabled first. */
	public void disablePlugins() {
		for (int i = plugins.size() - 1; i >= 0; i--) {
			disablePlugin(plugins.get(i));
		}
	}
}
