/*
 * Stand-in for the Bukkit API (stubs/): a player with a name, permissions ("*" is every one), an inventory
 * and a held slot, sneaking, an open view, and the sounds and particles shown to it since they were last read.
 */
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {
	private final String name;
	private final Set<String> permissions;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<String, Integer> particlesSeen = new LinkedHashMap<String, Integer>();
	private final Map<String, Integer> soundsHeard = new LinkedHashMap<String, Integer>();
	private int heldSlot;
	private boolean sneaking;
	private String openView;

	public Player(String name, Location location, String... permissions) {
		super(EntityType.PLAYER, location, 20);
		this.name = name;
		this.permissions = new HashSet<String>(Arrays.asList(permissions));
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public boolean hasPermission(String permission) {
		return permissions.contains("*") || permissions.contains(permission);
	}

	@Override
	public void sendMessage(String message) {
		getWorld().getServer().print("[" + name + "] " + message);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public int getHeldSlot() {
		return heldSlot;
	}

	public void setHeldSlot(int slot) {
		this.heldSlot = slot;
	}

	/** The stack in the held slot, or AIR when it is empty. */
	public ItemStack getItemInHand() {
		ItemStack item = inventory.getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR, 0) : item;
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public void setSneaking(boolean sneaking) {
		this.sneaking = sneaking;
	}

	/** A null location is the player's own; the stand-in has no blocks, so the view opens either way. */
	public void openEnchanting(Location location, boolean force) {
		openView = "ENCHANTING";
	}

	public String getOpenView() {
		return openView;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		add(soundsHeard, sound.name(), 1);
	}

	public void seeParticle(Effect effect, int count) {
		add(particlesSeen, effect.name(), count);
	}

	private static void add(Map<String, Integer> counts, String key, int n) {
		counts.put(key, counts.containsKey(key) ? counts.get(key) + n : n);
	}

	/** The particles seen (name and how many) since the last call, which clears them. */
	public Map<String, Integer> takeParticlesSeen() {
		Map<String, Integer> seen = new LinkedHashMap<String, Integer>(particlesSeen);
		particlesSeen.clear();
		return seen;
	}

	/** The sounds heard (name and how often) since the last call, which clears them. */
	public Map<String, Integer> takeSoundsHeard() {
		Map<String, Integer> heard = new LinkedHashMap<String, Integer>(soundsHeard);
		soundsHeard.clear();
		return heard;
	}
}
