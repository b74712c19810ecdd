/*
 * Spawns one special cow of a requested CowType at a fixed location if that type's enable value in
 * the config is non-zero, and otherwise tells the given sender the type is disabled. Each branch
 * spawns a plain cow, gives it the type's name with the name shown, a long no-damage window and
 * breeding turned off. It then hands the cow to that type's effect object and starts it. The
 * damage and sneak-collect listeners match on this visible CowType name, so the name must be set
 * exactly as it is here.
 */
package me.dallaNo.cowevent.util;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.CowType;
import me.dallaNo.cowevent.coweffect.AirCowEffect;
import me.dallaNo.cowevent.coweffect.EarthCowEffect;
import me.dallaNo.cowevent.coweffect.EnchantedCowEffect;
import me.dallaNo.cowevent.coweffect.EnderCowEffect;
import me.dallaNo.cowevent.coweffect.ExplosiveCowEffect;
import me.dallaNo.cowevent.coweffect.FireCowEffect;
import me.dallaNo.cowevent.coweffect.HealingCowEffect;
import me.dallaNo.cowevent.coweffect.MagicCowEffect;
import me.dallaNo.cowevent.coweffect.PlantCowEffect;
import me.dallaNo.cowevent.coweffect.WaterCowEffect;
import me.dallaNo.cowevent.coweffect.WitheringCowEffect;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;

/**
 * An instance holds one location and one sender, and each spawnCow call spawns a new cow there, so
 * one instance can spawn several cows at the same point.
 */
public class CowSpawner {
	
	private Location loc;
	private CowEvent pl;
	/**
	 * Receives the disabled messages; the world-spawn listener passes the console here.
	 */
	private CommandSender cs;
	
	public CowSpawner(Location loc, CommandSender cs, CowEvent pl) {
		this.pl = pl;
		this.loc = loc;
		this.cs = cs;
	}
	
	/**
	 * Compares ct by identity against each constant in turn, and a null ct or a type with no
	 * branch does nothing. The enable value is read with getInt, so a missing key reads as 0 and
	 * counts as disabled, while any non-zero number, negatives included, enables the type.
	 */
	public void spawnCow(CowType ct) {
		if(ct == CowType.FIRECOW) {
			if(pl.getConfig().getInt("CowEvent.cows.firecow.enable") != 0) {
				Cow cow = (Cow) loc.getWorld().spawnEntity(loc, EntityType.COW);
				cow.setCustomName(CowType.FIRECOW.getName());
				cow.setCustomNameVisible(true);
				// The no-damage window is counted in ticks: 199980 ticks is 9999 seconds at the
				// standard 20 ticks per second.
				cow.setNoDamageTicks(199980);
				cow.setBreed(false);
				
				// A new effect object is made for each cow, so every special cow runs its own
				// effect with its own cow reference.
				FireCowEffect effect = new FireCowEffect(pl, cow);
				effect.start();
			} else {
				// The disabled path spawns nothing and only informs cs; no exception or return
				// value signals this to the caller.
				cs.sendMessage("§cThe firecow is disabled, you can enable it in the config.");
			}
		} else if(ct == CowType.WATERCOW) {
			// Every later branch repeats the firecow steps with its own config key, name and
			// effect class. A change to the spawn steps must be made in all eleven branches.
			if(pl.getConfig().getInt("CowEvent.cows.watercow.enable") != 0) {
				Cow cow = (Cow) loc.getWorld().spawnEntity(loc, EntityType.COW);
				cow.setCustomName(CowType.WATERCOW.getName());
				cow.setCustomNameVisible(true);
				cow.setNoDamageTicks(199980);
				cow.setBreed(false);
				
				WaterCowEffect effect = new WaterCowEffect(pl, cow);
				effect.start();
				
			} else {
				cs.sendMessage("§cThe watercow is disabled, you can enable it in the config.");
			}
		} else if(ct == CowType.EARTHCOW) {
			if(pl.getConfig().getInt("CowEvent.cows.earthcow.enable") != 0) {
				Cow cow = (Cow) loc.getWorld().spawnEntity(loc, EntityType.COW);
				cow.setCustomName(CowType.EARTHCOW.getName());
				cow.setCustomNameVisible(true);
				cow.setNoDamageTicks(199980);
				cow.setBreed(false);
				
				EarthCowEffect effect = new EarthCowEffect(pl, cow);
				effect.start();
			} else {
				cs.sendMessage("§cThe earthcow is disabled, you can enable it in the config.");
			}
		} else if(ct == CowType.AIRCOW) {
			if(pl.getConfig().getInt("CowEvent.cows.aircow.enable") != 0) {
				Cow cow = (Cow) loc.getWorld().spawnEntity(loc, EntityType.COW);
				cow.setCustomName(CowType.AIRCOW.getName());
				cow.setCustomNameVisible(true);
				cow.setNoDamageTicks(199980);
				cow.setBreed(false);
				
				AirCowEffect effect = new AirCowEffect(pl, cow);
				effect.start();
			} else {
				cs.sendMessage("§cThe aircow is disabled, you can enable it in the config.");
			}
		} else if(ct == CowType.MAGICCOW) {
			if(pl.getConfig().getInt("CowEvent.cows.magiccow.enable") != 0) {
				Cow cow = (Cow) loc.getWorld().spawnEntity(loc, EntityType.COW);
				cow.setCustomName(CowType.MAGICCOW.getName());
				cow.setCustomNameVisible(true);
				cow.setNoDamageTicks(199980);
				cow.setBreed(false);
				
				MagicCowEffect effect = new MagicCowEffect(pl, cow);
				effect.start();
			} else {
				cs.sendMessage("§cThe magiccow is disabled, you can enable it in the config.");
			}
		} else if(ct == CowType.PLANTCOW) {
			if(pl.getConfig().getInt("CowEvent.cows.plantcow.enable") != 0) {
				Cow cow = (Cow) loc.getWorld().spawnEntity(loc, EntityType.COW);
				cow.setCustomName(CowType.PLANTCOW.getName());
				cow.setCustomNameVisible(true);
				cow.setNoDamageTicks(199980);
				cow.setBreed(false);
				
				PlantCowEffect effect = new PlantCowEffect(pl, cow);
				effect.start();
			} else {
				cs.sendMessage("§cThe plantcow is disabled, you can enable it in the config.");
			}
		} else if(ct == CowType.HEALINGCOW) {
			if(pl.getConfig().getInt("CowEvent.cows.healingcow.enable") != 0) {
				Cow cow = (Cow) loc.getWorld().spawnEntity(loc, EntityType.COW);
				cow.setCustomName(CowType.HEALINGCOW.getName());
				cow.setCustomNameVisible(true);
				cow.setNoDamageTicks(199980);
				cow.setBreed(false);
				
				HealingCowEffect effect = new HealingCowEffect(pl, cow);
				effect.start();
			} else {
				cs.sendMessage("§cThe healingcow is disabled, you can enable it in the config.");
			}
		} else if(ct == CowType.WITHERINGCOW) {
			if(pl.getConfig().getInt("CowEvent.cows.witheringcow.enable") != 0) {
				Cow cow = (Cow) loc.getWorld().spawnEntity(loc, EntityType.COW);
				cow.setCustomName(CowType.WITHERINGCOW.getName());
				cow.setCustomNameVisible(true);
				cow.setNoDamageTicks(199980);
				cow.setBreed(false);
				
				WitheringCowEffect effect = new WitheringCowEffect(pl, cow);
				effect.start();
			} else {
				cs.sendMessage("§cThe witheringcow is disabled, you can enable it in the config.");
			}
		} else if(ct == CowType.EXPLOSIVECOW) {
			if(pl.getConfig().getInt("CowEvent.cows.explosivecow.enable") != 0) {
				Cow cow = (Cow) loc.getWorld().spawnEntity(loc, EntityType.COW);
				cow.setCustomName(CowType.EXPLOSIVECOW.getName());
				cow.setCustomNameVisible(true);
				cow.setNoDamageTicks(199980);
				cow.setBreed(false);
				
				ExplosiveCowEffect effect = new ExplosiveCowEffect(pl, cow);
				effect.start();
			} else {
				cs.sendMessage("§cThe explosivecow is disabled, you can enable it in the config.");
			}
		} else if(ct == CowType.ENDERCOW) {
			// The endercow is the type that the world-spawn roll picks on a roll of 30.
			if(pl.getConfig().getInt("CowEvent.cows.endercow.enable") != 0) {
				Cow cow = (Cow) loc.getWorld().spawnEntity(loc, EntityType.COW);
				cow.setCustomName(CowType.ENDERCOW.getName());
				cow.setCustomNameVisible(true);
				cow.setNoDamageTicks(199980);
				cow.setBreed(false);
				
				EnderCowEffect effect = new EnderCowEffect(pl, cow);
				effect.start();
			} else {
				cs.sendMessage("§cThe endercow is disabled, you can enable it in the config.");
			}
		} else if(ct == CowType.ENCHANTEDCOW) {
			// The enchantedcow comes only from a direct caller, because the world-spawn roll has
			// no case for it. The damage and collect listeners do not list its name either, so
			// this cow can be hurt and cannot be sneak-collected.
			if(pl.getConfig().getInt("CowEvent.cows.enchantedcow.enable") != 0) {
				Cow cow = (Cow) loc.getWorld().spawnEntity(loc, EntityType.COW);
				cow.setCustomName(CowType.ENCHANTEDCOW.getName());
				cow.setCustomNameVisible(true);
				cow.setNoDamageTicks(199980);
				cow.setBreed(false);
				
				EnchantedCowEffect effect = new EnchantedCowEffect(pl, cow);
				effect.start();
			} else {
				cs.sendMessage("§cThe enchantedcow is disabled, you can enable it in the config.");
			}
		}
	}
}
