/*
 * The stand-in server (stubs/): the host's part and no more. `java -jar standin-server.jar <plug-in jar>` loads
 * the plug-in, enables it, then reads console lines from standard input (see the README for the words) and
 * prints all that happens. Tests drive the same server through run(line).
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;

public class StandInServer extends Server {
	private final StringBuilder lineOutput = new StringBuilder();
	private boolean stopped;

	public StandInServer(PrintStream out) {
		super(out);
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: java -jar standin-server.jar <plug-in jar>");
			System.exit(2);
		}
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		StandInServer server = new StandInServer(out);
		URL jar = new File(args[0]).toURI().toURL();
		server.load(new URLClassLoader(new URL[] { jar }, StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (!server.stopped && (line = in.readLine()) != null) {
			out.println("> " + line);
			server.run(line);
		}
		if (!server.stopped) {
			server.run("stop");
		}
	}

	@Override
	public void print(String line) {
		super.print(line);
		lineOutput.append(line).append('\n');
	}

	/** Runs one console line and returns what it printed. */
	public String run(String line) {
		lineOutput.setLength(0);
		String[] w = line.trim().split("\\s+");
		try {
			switch (w[0]) {
			case "":
				break;
			case "join":
				Location spawn = new Location(getWorld(), 0, 64, 0, 0, 0);
				Player joined = getWorld().addEntity(new Player(w[1], spawn, Arrays.copyOfRange(w, 2, w.length)));
				print("[Server] " + joined.getName() + " joined as #" + joined.getEntityId());
				break;
			case "as":
				dispatchCommand(player(w[1]), line.trim().split("\\s+", 3)[2]);
				break;
			case "hold":
				player(w[1]).setHeldSlot(Integer.parseInt(w[2]));
				break;
			case "sneak":
				player(w[1]).setSneaking(w[2].equals("on"));
				break;
			case "click":
				PlayerInteractEntityEvent click = new PlayerInteractEntityEvent(player(w[1]), entity(w[2]));
				getPluginManager().callEvent(click);
				if (click.isCancelled()) {
					print("[Server] Click on #" + w[2] + " was cancelled");
				}
				break;
			case "hurt":
				hurt(entity(w[1]), Double.parseDouble(w[2]));
				break;
			case "spawn":
				spawnCow(new Location(getWorld(), Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3])));
				break;
			case "tick":
				for (int i = Integer.parseInt(w[1]); i > 0; i--) {
					tick();
				}
				break;
			case "look":
				look();
				break;
			case "stop":
				stop();
				stopped = true;
				break;
			default:
				dispatchCommand(getConsoleSender(), line.trim());
			}
		} catch (RuntimeException ex) {
			print("[Server] Cannot run '" + line + "': " + ex);
		}
		return lineOutput.toString();
	}

	private Player player(String name) {
		Player p = getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return p;
	}

	private Entity entity(String id) {
		for (Entity e : getWorld().getEntities()) {
			if (e.getEntityId() == Integer.parseInt(id)) {
				return e;
			}
		}
		throw new IllegalArgumentException("no entity #" + id);
	}

	private void hurt(Entity entity, double amount) {
		// Bukkit's EntityDamageEvent also carries a damage cause and an amount that listeners can
		// change. This one has neither, so the amount from the console line is applied unchanged
		// unless the event is cancelled.
		EntityDamageEvent event = new EntityDamageEvent(entity);
		getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			print("[Server] Damage to #" + entity.getEntityId() + " was cancelled");
		} else if (entity instanceof LivingEntity) {
			LivingEntity living = (LivingEntity) entity;
			living.setHealth(Math.max(0, living.getHealth() - amount));
			print("[Server] #" + entity.getEntityId() + " took " + amount + " damage, health " + living.getHealth());
		}
	}

	/** A cow spawns by itself; a cancelled spawn takes it away again. */
	private void spawnCow(Location loc) {
		// Here the cow is in the world before the event fires, and it is removed again if the
		// event is cancelled. In Bukkit, a creature whose spawn is cancelled never enters the
		// world.
		Cow cow = getWorld().addEntity(new Cow(loc));
		CreatureSpawnEvent event = new CreatureSpawnEvent(cow, CreatureSpawnEvent.SpawnReason.NATURAL);
		getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			cow.remove();
		}
		print("[Server] Cow #" + cow.getEntityId() + " spawned at " + loc + (event.isCancelled() ? ", cancelled" : ""));
	}

	/** Every entity (the dead ones for the last time), then each player's inventory and what it saw and heard. */
	private void look() {
		print("[Look] tick " + getScheduler().getCurrentTick());
		for (Entity e : getWorld().getAllEntities()) {
			StringBuilder s = new StringBuilder("[Look] #" + e.getEntityId() + " " + e.getType());
			if (e instanceof Player) {
				s.append(" ").append(((Player) e).getName());
			}
			if (e.getCustomName() != null) {
				s.append(" \"").append(e.getCustomName()).append("\"").append(e.isCustomNameVisible() ? "" : " (hidden)");
			}
			if (e instanceof Item) {
				s.append(" ").append(((Item) e).getItemStack());
			}
			if (e instanceof Firework) {
				s.append(" power ").append(((Firework) e).getFireworkMeta().getPower()).append(" ")
						.append(((Firework) e).getFireworkMeta().getEffects());
			}
			s.append(" at ").append(e.getLocation()).append(" velocity ").append(e.getVelocity());
			if (e instanceof LivingEntity) {
				s.append(" health ").append(((LivingEntity) e).getHealth());
				if (!((LivingEntity) e).getActivePotionEffects().isEmpty()) {
					s.append(" effects ").append(((LivingEntity) e).getActivePotionEffects());
				}
			}
			if (e.getFireTicks() > 0) {
				s.append(" fire ").append(e.getFireTicks());
			}
			print(s.append(e.isDead() ? " dead" : "").toString());
		}
		getWorld().purgeDead();
		for (Player p : getOnlinePlayers()) {
			StringBuilder s = new StringBuilder("[Look] " + p.getName() + " holds slot " + p.getHeldSlot() + ": "
					+ p.getItemInHand() + "; inventory");
			for (int slot = 0; slot < p.getInventory().getSize(); slot++) {
				ItemStack item = p.getInventory().getItem(slot);
				if (item != null) {
					s.append(" [").append(slot).append(": ").append(item).append("]");
				}
			}
			s.append(p.getOpenView() == null ? "" : "; view " + p.getOpenView());
			print(s.append(p.isSneaking() ? "; sneaking" : "").toString());
			print("[Look] " + p.getName() + " saw particles " + text(p.takeParticlesSeen()));
			print("[Look] " + p.getName() + " heard sounds " + text(p.takeSoundsHeard()));
		}
	}

	private static String text(Map<String, Integer> counts) {
		return counts.isEmpty() ? "none" : counts.toString();
	}
}
