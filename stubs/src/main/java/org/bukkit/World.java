/*
 * Stand-in for the Bukkit/Spigot API (stubs/): the one world. It holds the entities, ticks them, and
 * records sounds and particles for the players in range.
 */
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.inventory.ItemStack;

public class World {
	private final Server server;
	private final List<Entity> entities = new ArrayList<Entity>();
	private final Spigot spigot = new Spigot();
	private int nextEntityId = 1;

	public World(Server server) {
		this.server = server;
	}

	public Server getServer() {
		return server;
	}

	public <T extends Entity> T addEntity(T entity) {
		entity.setEntityId(nextEntityId++);
		entities.add(entity);
		return entity;
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		switch (type) {
		case COW:
			Cow cow = addEntity(new Cow(loc));
			server.getPluginManager().callEvent(new CreatureSpawnEvent(cow, SpawnReason.CUSTOM));
			return cow;
		case FIREWORK:
			return addEntity(new Firework(loc));
		default:
			throw new IllegalArgumentException("Cannot spawn " + type);
		}
	}

	public Item dropItem(Location loc, ItemStack item) {
		return addEntity(new Item(loc, item.clone()));
	}

	/** The entities that are not dead. */
	public List<Entity> getEntities() {
		List<Entity> alive = new ArrayList<Entity>();
		for (Entity e : entities) {
			if (!e.isDead()) {
				alive.add(e);
			}
		}
		return alive;
	}

	/** Every entity, the dead ones too, until they are purged. */
	public List<Entity> getAllEntities() {
		return new ArrayList<Entity>(entities);
	}

	public void purgeDead() {
		entities.removeIf(Entity::isDead);
	}

	/** A sound is heard within 16 blocks, or 16 times its volume when that is more. */
	public void playSound(Location loc, Sound sound, float volume, float pitch) {
		for (Player p : server.getOnlinePlayers()) {
			if (p.getLocation().distance(loc) <= 16 * Math.max(1, volume)) {
				p.playSound(loc, sound, volume, pitch);
			}
		}
	}

	public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		server.print(String.format("[Server] Explosion at %.2f %.2f %.2f, power %.1f, fire %s, breaks blocks %s", x, y, z,
				power, setFire, breakBlocks));
		return true;
	}

	public Spigot spigot() {
		return spigot;
	}

	public void tick() {
		for (Entity e : getEntities()) {
			e.tick();
		}
	}

	public class Spigot {
		/** Shows the particle to every player within radius blocks of the location. */
		public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY,
				float offsetZ, float speed, int particleCount, int radius) {
			for (Player p : server.getOnlinePlayers()) {
				if (p.getLocation().distance(location) <= radius) {
					p.seeParticle(effect, particleCount);
				}
			}
		}
	}
}
