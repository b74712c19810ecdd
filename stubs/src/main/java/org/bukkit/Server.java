/*
 * Stand-in for the Bukkit API (stubs/): the server that a plug-in talks to. It loads plug-ins from
 * their plugin.yml, runs their commands and scheduled tasks, and prints what it sends to standard output.
 */
package org.bukkit;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	private final PrintStream out;
	private final ConsoleCommandSender console = new ConsoleCommandSender();
	private final BukkitScheduler scheduler = new BukkitScheduler(this);
	private final PluginManager pluginManager = new PluginManager(this);
	private final World world = new World(this);
	private final List<ClassLoader> loaders = new ArrayList<ClassLoader>();

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	public void print(String line) {
		out.println(line);
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public World getWorld() {
		return world;
	}

	public List<Player> getOnlinePlayers() {
		List<Player> players = new ArrayList<Player>();
		for (org.bukkit.entity.Entity e : world.getEntities()) {
			if (e instanceof Player) {
				players.add((Player) e);
			}
		}
		return players;
	}

	public Player getPlayer(String name) {
		for (Player p : getOnlinePlayers()) {
			if (p.getName().equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	/** Loads the plug-in whose plugin.yml the loader holds, after the plug-ins it depends on, and enables it. */
	public JavaPlugin load(ClassLoader loader) throws Exception {
		InputStream in = loader.getResource("plugin.yml").openStream();
		PluginDescriptionFile description = new PluginDescriptionFile(in);
		in.close();
		for (String dependency : description.getDepend()) {
			if (pluginManager.getPlugin(dependency) == null) {
				loadFromClassPath(dependency);
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
		loaders.add(loader);
		pluginManager.enablePlugin(plugin, description, loader);
		return plugin;
	}

	/** The one plug-in this server has on its own class path is the EffectLib stand-in. */
	private void loadFromClassPath(String name) throws Exception {
		if (!name.equals("EffectLib")) {
			throw new IllegalStateException("Unknown dependency " + name);
		}
		String main = "de.slikey.effectlib.EffectLib";
		JavaPlugin plugin = (JavaPlugin) Class.forName(main).newInstance();
		pluginManager.enablePlugin(plugin, new PluginDescriptionFile(name, "1.0-standin", main), Server.class.getClassLoader());
	}

	/** Disables every plug-in, then loads and enables again the ones loaded before. */
	public void reload() {
		print("[Server] Reloading");
		pluginManager.disablePlugins();
		List<ClassLoader> again = new ArrayList<ClassLoader>(loaders);
		loaders.clear();
		for (ClassLoader loader : again) {
			try {
				load(loader);
			} catch (Exception ex) {
				print("[Server] Could not load a plug-in: " + ex);
			}
		}
	}

	public void stop() {
		pluginManager.disablePlugins();
	}

	/** One tick: due tasks run, then the world moves on. */
	public void tick() {
		scheduler.tick();
		world.tick();
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String line = commandLine.startsWith("/") ? commandLine.substring(1) : commandLine;
		String[] parts = line.split(" ");
		PluginCommand command = pluginManager.getCommand(parts[0].toLowerCase());
		if (command == null || command.getExecutor() == null) {
			sender.sendMessage("Unknown command: " + line);
			return false;
		}
		String[] args = Arrays.copyOfRange(parts, 1, parts.length);
		try {
			return command.getExecutor().onCommand(sender, command, parts[0], args);
		} catch (RuntimeException ex) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			print("[Server] Command '" + line + "' failed: " + describe(ex));
			return false;
		}
	}

	public static String describe(Throwable t) {
		StackTraceElement[] trace = t.getStackTrace();
		return t + (trace.length > 0 ? " at " + trace[0] : "");
	}
}
