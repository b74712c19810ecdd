/* Stand-in for the Bukkit API (stubs/): an entity in the world, with an id, a place, a velocity and a custom name. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	private final EntityType type;
	private int id;
	private Location location;
	private Vector velocity = new Vector();
	private String customName;
	private boolean customNameVisible;
	private int fireTicks;
	private boolean dead;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location.clone();
	}

	public void setEntityId(int id) {
		this.id = id;
	}

	public int getEntityId() {
		return id;
	}

	public EntityType getType() {
		return type;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
	}

	/** The entities still alive in a box reaching x, y and z blocks from this one, without this one. */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> near = new ArrayList<Entity>();
		for (Entity e : getWorld().getEntities()) {
			Location l = e.location;
			if (e != this && Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
					&& Math.abs(l.getZ() - location.getZ()) <= z) {
				near.add(e);
			}
		}
		return near;
	}

	public void remove() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public void setCustomNameVisible(boolean customNameVisible) {
		this.customNameVisible = customNameVisible;
	}

	public int getFireTicks() {
		return fireTicks;
	}

	public void setFireTicks(int fireTicks) {
		this.fireTicks = fireTicks;
	}

	/** One tick of the world: fire burns down. */
	public void tick() {
		if (fireTicks > 0) {
			fireTicks--;
		}
	}
}
