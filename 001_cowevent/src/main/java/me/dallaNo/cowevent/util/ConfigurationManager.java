package me.dallaNo.cowevent.util;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.CowType;

/**
 * Reads and writes cow settings under "CowEvent.cows.<name>" in config.yml. Every setter saves the
 * file to disk straight away.
 */
public class ConfigurationManager {

    private CowEvent pl;

    public ConfigurationManager(CowEvent pl) {
        this.pl = pl;
    }

    /**
     * Check if the CowGun feature was enabled or disabled.
     *
     * @return True if the Cow-Gun is enabled via configuration, false if disabled.
     */
    public boolean isCowGunEnabled() {
        // getBoolean gives false for a missing key, so an absent setting means the gun is
        // disabled.
        if(pl.getConfig().getBoolean("CowEvent.allowCowGun")) {
            return true;
        }
        return false;
    }

    /**
     * Check if a certain Cow is enabled in your configuration (config.yml).
     * @param c The CowType (e.g. CowType.BOMB_COW)
     * @return True if the Cow is enabled, false if disabled.
     */
    public boolean isCowEnabled(CowType c) {
        // The key is built from getCName(), so renaming a CowType's config name cuts it off from
        // its existing entry.
        if(pl.getConfig().getBoolean("CowEvent.cows." + c.getCName() + ".enabled")) {
            return true;
        }
        return false;
    }

    /**
     * Check if a certain Cow is enabled in your configuration (config.yml).
     * @param cname The CowType as String. Search for the right name in CowType.java.
     * @return True if the Cow is enabled, false if disabled.
     */
    public boolean isCowEnabled(String cname) {
        // The name is put into the key without checking it against CowType. An unknown name just
        // reads as disabled.
        if(pl.getConfig().getBoolean("CowEvent.cows." + cname + ".enabled")) {
            return true;
        }
        return false;
    }

    /**
     * Check if a certain Cow is enabled in your configuration (config.yml).
     * @param id The ID related to a CowType.
     * @return True if the Cow is enabled, false if disabled.
     */
    public boolean isCowEnabled(int id) {
        CowType c = CowType.getByID(id);
        if(pl.getConfig().getBoolean("CowEvent.cows." + c.getCName() + ".enabled")) {
            return true;
        }
        return false;
    }

    /**
     * The command to execute on a right click, saved in the configuration (config.yml).
     * @return A String which is the command you wanted to execute on a right click,
     * or null if the right click command is disabled.
     */
    public String getRightClickCommand() {
        if (pl.getConfig().getBoolean("CowEvent.allowCommandOnRightClick")) {
            // The cast needs a text value here. A number or a list under this key throws
            // ClassCastException.
            String cmd = (String) pl.getConfig().get("CowEvent.commandOnRightClick");
            return cmd;
        }
        return null;
    }

    /**
     * Disable certain Cows.
     * @param c The CowType of the Cow.
     */
    public void disableCow(CowType c) throws Exception {
        // Unlike the String overload, this writes the key even when it was never present, which
        // creates the entry.
        pl.getConfig().set("CowEvent.cows." + c.getCName() + ".enabled", false);
        pl.saveConfig();
    }

    /**
     * Disable certain Cows.
     * @param cname The CowType as String. Search for the right name in CowType.java.
     * @throws Exception if the Cow couldn't be found in the configuration (config.yml).
     */
    public void disableCow(String cname) throws Exception {
        // Only names that already have an "enabled" entry are accepted. A mistyped name throws
        // instead of adding a new entry.
        if(pl.getConfig().contains("CowEvent.cows." + cname +  ".enabled")) {
            pl.getConfig().set("CowEvent.cows." + cname + ".enabled", false);
            pl.saveConfig();
        } else {
            throw new Exception();
        }
    }

    /**
     * Disable certain Cows.
     * @param id The ID related to a CowType.
     */
    public void disableCow(int id) throws Exception {
        CowType c = CowType.getByID(id);
        pl.getConfig().set("CowEvent.cows." + c.getCName() + ".enabled", false);
        pl.saveConfig();
    }

    /**
     * Enable certain Cows.
     * @param c The CowType of the Cow.
     */
    public void enableCow(CowType c) throws Exception {
        pl.getConfig().set("CowEvent.cows." + c.getCName() + ".enabled", true);
        pl.saveConfig();
    }

    /**
     * Enable certain Cows.
     * @param cname The CowType as String. Search for the right name in CowType.java.
     * @throws Exception if the Cow couldn't be found in the configuration (config.yml).
     */
    public void enableCow(String cname) throws Exception {
        // Same existence check as disableCow(String): an unknown name throws and nothing is saved.
        if(pl.getConfig().contains("CowEvent.cows." + cname + ".enabled")) {
            pl.getConfig().set("CowEvent.cows." + cname + ".enabled", true);
            pl.saveConfig();
        } else {
            throw new Exception();
        }
    }

    /**
     * Enable certain Cows.
     * @param id The ID related to a CowType.
     */
    public void enableCow(int id) throws Exception {
        CowType c = CowType.getByID(id);
        pl.getConfig().set("CowEvent.cows." + c.getCName() + ".enabled", true);
        pl.saveConfig();
    }
}
