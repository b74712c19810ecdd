package me.dallaNo.cowevent.util;

import java.util.List;
import java.util.Random;

import me.dallaNo.cowevent.CowEvent;
import me.dallaNo.cowevent.CowType;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Drop and firework helpers for cow effects. Both read settings from the plugin config.
 */
public class EffectManager {

    private CowEvent pl;

    public EffectManager(CowEvent pl) {
        this.pl = pl;
    }

    /**
     * Drops items out of the configuration file (config.yml).
     * @param c The CowType you want to read the drops from.
     * @param loc The location you want the items to drop.
     */
    @SuppressWarnings("unchecked")
    public void dropItems(CowType c, Location loc) {
        // Without a drops entry for this cow, nothing drops.
        if(pl.getConfig().contains("CowEvent.cows." + c.getCName() + ".drops")) {
            // The cast is unchecked. An entry that is not an ItemStack fails when it is copied
            // into the array below, not here.
            List<ItemStack> itemlist = (List<ItemStack>) pl.getConfig().get("CowEvent.cows." + c.getCName() + ".drops");
            ItemStack[] items = itemlist.toArray(new ItemStack[0]);

            // Each stack drops as its own item entity at loc.
            for(ItemStack i : items) {
                loc.getWorld().dropItem(loc, i);
            }
        }
    }

    /**
     * Spawns a random Firework-Entity at the given location.
     * The power and the form (ball, large ball) are chosen randomly.
     * @param color The outline-color.
     * @param fade The blur-color.
     * @param loc The location the firework is spawned at.
     */
    public void spawnRandomFirework(Color color, Color fade, Location loc) {
        // This one global flag switches off every firework made by this method.
        if(pl.getConfig().getBoolean("CowEvent.disableFireworks")) {
            return;
        }
        Firework fw = (Firework) loc.getWorld().spawnEntity(loc, EntityType.FIREWORK);
        FireworkMeta meta = fw.getFireworkMeta();
        FireworkEffect.Type type = FireworkEffect.Type.BALL;
        Random r = new Random();
        // nextInt(3) gives 0 to 2, so the power is always 1, 2 or 3.
        int r_power = r.nextInt(3) + 1;
        // r_type is only ever 1 or 2, so each shape has even odds. The BALL set above is only the
        // starting value.
        int r_type = r.nextInt(2) + 1;
        switch(r_type) {
            case 1: type = FireworkEffect.Type.BALL_LARGE; break;
            case 2: type = FireworkEffect.Type.BALL;
        }
        // Flicker and trail are each picked at random, independently of each other.
        FireworkEffect fwe = FireworkEffect.builder().flicker(r.nextBoolean()).withColor(color).withFade(fade).with(type).trail(r.nextBoolean()).build();
        meta.addEffect(fwe);
        meta.setPower(r_power);
        fw.setFireworkMeta(meta);
    }
}
