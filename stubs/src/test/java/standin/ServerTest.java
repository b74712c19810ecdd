package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.After;
import org.junit.Before;

/**
 * Test helper: starts the stand-in server with the plug-in of the module under test (its classes and
 * plugin.yml on the test class path), from a fresh plugins/ folder, and stops it after each test.
 */
public abstract class ServerTest<P extends JavaPlugin> {
	/** Every part of CowEvent is named CowEvent in its plugin.yml. */
	protected static final File CONFIG = new File("plugins/CowEvent/config.yml");
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	protected StandInServer server;
	protected P plugin;

	@Before
	public void start() throws Exception {
		delete(new File("plugins"));
		server = new StandInServer(new PrintStream(log, true, "UTF-8"));
		@SuppressWarnings("unchecked")
		P loaded = (P) server.load(getClass().getClassLoader());
		plugin = loaded;
	}

	@After
	public void stop() {
		server.run("stop");
	}

	/** Runs console lines and returns what they printed. */
	protected String run(String... lines) {
		StringBuilder out = new StringBuilder();
		for (String line : lines) {
			out.append(server.run(line));
		}
		return out.toString();
	}

	/** All that the server printed since it started. */
	protected String log() throws IOException {
		return log.toString("UTF-8");
	}

	protected String savedConfig() throws IOException {
		return new String(Files.readAllBytes(CONFIG.toPath()), StandardCharsets.UTF_8);
	}

	/** Edits config.yml on disk, replacing one text with another. */
	protected void editConfig(String from, String to) throws IOException {
		Files.write(CONFIG.toPath(), savedConfig().replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	/** The live entities with this custom name. */
	protected List<Entity> named(String name) {
		List<Entity> found = new ArrayList<Entity>();
		for (Entity e : server.getWorld().getEntities()) {
			if (name.equals(e.getCustomName())) {
				found.add(e);
			}
		}
		return found;
	}

	/** A cow with this visible custom name that no plug-in spawned, as a name tag gives. */
	protected Cow namedCow(String name, Location at) {
		Cow cow = server.getWorld().addEntity(new Cow(at));
		cow.setCustomName(name);
		cow.setCustomNameVisible(true);
		return cow;
	}

	/** The item stacks lying in the world, such as "BOOK x4". */
	protected List<String> items() {
		List<String> items = new ArrayList<String>();
		for (Entity e : server.getWorld().getEntities()) {
			if (e instanceof Item) {
				items.add(((Item) e).getItemStack().toString());
			}
		}
		return items;
	}

	private static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}
}
