/*
 * Spawns event cows at one fixed location and removes them again. Each spawn reads the enabled
 * flag for the cow's type through ConfigurationManager, spawns a cow, gives it the type's display
 * name, makes it a non-breeding adult, and starts the effect object matching the type's config
 * name, passing the cow and the plugin. spawnCow handles one type and spawnAllCows walks every
 * CowType. The removeAllCows overloads delete every cow that has a non-empty custom name in a
 * chosen world, which is how spawned cows are told apart from ordinary ones.
 */
package me.dallaNo.cowevent.util;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.CowType;
import me.dallaNo.cowevent.effects.AirCowEffect;
import me.dallaNo.cowevent.effects.BombCowEffect;
import me.dallaNo.cowevent.effects.EarthCowEffect;
import me.dallaNo.cowevent.effects.EnchantedCowEffect;
import me.dallaNo.cowevent.effects.EnderCowEffect;
import me.dallaNo.cowevent.effects.FireCowEffect;
import me.dallaNo.cowevent.effects.HealingCowEffect;
import me.dallaNo.cowevent.effects.MagicCowEffect;
import me.dallaNo.cowevent.effects.PlasmaCowEffect;
import me.dallaNo.cowevent.effects.SlimyCowEffect;
import me.dallaNo.cowevent.effects.SpeedCowEffect;
import me.dallaNo.cowevent.effects.WaterCowEffect;
import me.dallaNo.cowevent.effects.WitheringCowEffect;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class CowSpawner {

    /**
     * Where every spawn happens; the no-argument removeAllCows also takes its world from here.
     */
    private Location loc;
    private CowEvent pl;

    public CowSpawner(Location loc, CowEvent pl) {
        this.loc = loc;
        this.pl = pl;
    }

    /**
     * Spawns a certain Cow specified by the parameter.
     *
     * @param cname The CowType as String. The names are listed in the CowType.java-class.
     * @throws Exception if something with the parameters goes absolutely wrong.
     */
    public void spawnCow(String cname) throws Exception {
        // A new ConfigurationManager is built on each call, so each spawn reads the plugin's
        // config as it is at that moment.
        ConfigurationManager cm = new ConfigurationManager(pl);
        CowType c = CowType.getByCName(cname);
        // Disabled types return before any entity exists; under Bukkit's getBoolean a missing
        // enabled key reads false unless config defaults set it, so unlisted types never spawn.
        if(!cm.isCowEnabled(c)) {
            return;
        }
        Cow cow = (Cow) loc.getWorld().spawnEntity(loc, EntityType.COW);
        // This custom name is what removeAllCows later keys on; a cow without it would survive
        // removal.
        cow.setCustomName(c.getName());
        cow.setCustomNameVisible(true);
        // With breeding switched off and the age forced to adult, spawned cows cannot produce
        // calves.
        cow.setBreed(false);
        cow.setAdult();
        // The switch matches the string passed in, not c.getCName(), so only these exact lowercase
        // names start an effect; any other string that gets this far leaves a named cow with no
        // effect.
        switch(cname) {
            case "firecow":
                FireCowEffect effect2 = new FireCowEffect(cow, pl);
                effect2.start();
                break;
            case "watercow":
                WaterCowEffect effect3 = new WaterCowEffect(cow, pl);
                effect3.start();
                break;
            case "earthcow":
                EarthCowEffect effect4 = new EarthCowEffect(cow, pl);
                effect4.start();
                break;
            case "enchantedcow":
                EnchantedCowEffect effect5 = new EnchantedCowEffect(cow, pl);
                effect5.start();
                break;
            case "magiccow":
                MagicCowEffect effect6 = new MagicCowEffect(cow, pl);
                effect6.start();
                break;
            case "plasmacow":
                PlasmaCowEffect effect7 = new PlasmaCowEffect(cow, pl);
                effect7.start();
                break;
            case "healingcow":
                HealingCowEffect effect8 = new HealingCowEffect(cow, pl);
                effect8.start();
                break;
            case "witheringcow":
                WitheringCowEffect effect9 = new WitheringCowEffect(cow, pl);
                effect9.start();
                break;
            case "speedcow":
                SpeedCowEffect effect10 = new SpeedCowEffect(cow, pl);
                effect10.start();
                break;
            case "bombcow":
                BombCowEffect effect11 = new BombCowEffect(cow, pl);
                effect11.start();
                break;
            case "slimycow":
                SlimyCowEffect effect12 = new SlimyCowEffect(cow, pl);
                effect12.start();
                break;
            case "endercow":
                EnderCowEffect effect13 = new EnderCowEffect(cow, pl);
                effect13.start();
                break;
            case "aircow":
                AirCowEffect effect = new AirCowEffect(cow, pl);
                effect.start();
                break;
            // No effect starts here, but the cow spawned above stays in the world.
            default:
                break;
        }
    }

    /**
     * Spawns all enabled Cows at the location of this spawner.
     * See config.yml, you can enable/disable certain Cows.
     */
    public void spawnAllCows() {
        ConfigurationManager cm = new ConfigurationManager(pl);
        // Iterates the enum in declaration order, spawning at most one cow per enabled type, all
        // at the same location.
        for(CowType c : CowType.values()) {
            if(!cm.isCowEnabled(c)) {
                continue;
            }
            Cow cow = (Cow) loc.getWorld().spawnEntity(loc, EntityType.COW);
            cow.setCustomName(c.getName());
            cow.setCustomNameVisible(true);
            cow.setBreed(false);
            cow.setAdult();
            // Here the key comes from the enum itself, so each type whose config name has a case
            // gets its effect; a type with no case is spawned named but without an effect.
            switch(c.getCName()) {
                case "firecow":
                    FireCowEffect effect2 = new FireCowEffect(cow, pl);
                    effect2.start();
                    break;
                case "watercow":
                    WaterCowEffect effect3 = new WaterCowEffect(cow, pl);
                    effect3.start();
                    break;
                case "earthcow":
                    EarthCowEffect effect4 = new EarthCowEffect(cow, pl);
                    effect4.start();
                    break;
                case "enchantedcow":
                    EnchantedCowEffect effect5 = new EnchantedCowEffect(cow, pl);
                    effect5.start();
                    break;
                case "magiccow":
                    MagicCowEffect effect6 = new MagicCowEffect(cow, pl);
                    effect6.start();
                    break;
                case "plasmacow":
                    PlasmaCowEffect effect7 = new PlasmaCowEffect(cow, pl);
                    effect7.start();
                    break;
                case "healingcow":
                    HealingCowEffect effect8 = new HealingCowEffect(cow, pl);
                    effect8.start();
                    break;
                case "witheringcow":
                    WitheringCowEffect effect9 = new WitheringCowEffect(cow, pl);
                    effect9.start();
                    break;
                case "speedcow":
                    SpeedCowEffect effect10 = new SpeedCowEffect(cow, pl);
                    effect10.start();
                    break;
                case "bombcow":
                    BombCowEffect effect11 = new BombCowEffect(cow, pl);
                    effect11.start();
                    break;
                case "slimycow":
                    SlimyCowEffect effect12 = new SlimyCowEffect(cow, pl);
                    effect12.start();
                    break;
                case "endercow":
                    EnderCowEffect effect13 = new EnderCowEffect(cow, pl);
                    effect13.start();
                    break;
                case "aircow":
                    AirCowEffect effect = new AirCowEffect(cow, pl);
                    effect.start();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Removes all named Cows in the world of the specified location.
     * @param loc A location inside the world you want to remove the Cows from.
     */
    public void removeAllCows(Location loc) {
        // Uses the world of the given location, not this spawner's own location.
        for(Entity en : loc.getWorld().getEntities()) {
            // Only cows are considered; the cast holds because entities of type COW are Cow
            // instances.
            if(en instanceof LivingEntity && en.getType() == EntityType.COW) {
                Cow cow = (Cow) en;
                // Unnamed cows and cows whose name has length zero are kept; every other named cow
                // is removed, including cows named by players rather than by this class.
                if(cow.getCustomName() == null || cow.getCustomName().equalsIgnoreCase("")) {
                    continue;
                }
                // remove() takes the cow out of the world without killing it, so no death handling
                // runs for it.
                cow.remove();
            }
        }
    }

    /**
     * Removes all named Cows inside a certain world.
     * @param w The World, which you can get via LOC.getWorld(), where LOC can be everything.
     */
    public void removeAllCows(World w) {
        // Same filter as the Location overload, applied directly to the given world.
        for(Entity en : w.getEntities()) {
            if(en instanceof LivingEntity && en.getType() == EntityType.COW) {
                Cow cow = (Cow) en;
                if(cow.getCustomName() == null || cow.getCustomName().equalsIgnoreCase("")) {
                    continue;
                }
                cow.remove();
            }
        }
    }

    /**
     * Removes all named Cows in the world of this spawner's location.
     * Named Cows without any effect task are removed as well.
     */
    public void removeAllCows() {
        // Same filter again, over the world of the location passed to the constructor.
        for(Entity en : loc.getWorld().getEntities()) {
            if(en instanceof LivingEntity && en.getType() == EntityType.COW) {
                Cow cow = (Cow) en;
                if(cow.getCustomName() == null || cow.getCustomName().equalsIgnoreCase("")) {
                    continue;
                }
                cow.remove();
            }
        }
    }
}
