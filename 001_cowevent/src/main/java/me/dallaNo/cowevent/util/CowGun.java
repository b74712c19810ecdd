/*
 * Turns a specially named iron horse armor item into a launcher. When a player holding it
 * right-clicks a cow, the listener flings the cow along the player's view, plays a wing sound and
 * schedules one flame burst at the cow. giveCowGun hands out the shared item stack, and both paths
 * set its display name first so they agree on it.
 */
package me.dallaNo.cowevent.util;

import de.slikey.effectlib.util.ParticleEffect;

import me.dallaNo.cowevent.CowEvent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Cow;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class CowGun implements Listener {

    // The CowGun
    private ItemStack gun = new ItemStack(Material.IRON_BARDING, 1);
    private ItemMeta meta = gun.getItemMeta();

    private CowEvent pl;

    public CowGun(CowEvent pl) {
        this.pl = pl;
    }

    @EventHandler
    public void onInteract(PlayerInteractEntityEvent e) {
        meta.setDisplayName("§c§lCow-Gun §7(Right Click)");
        gun.setItemMeta(meta);
        Player p = e.getPlayer();
        // Both the material and the exact colored display name must match, so plain or renamed
        // iron horse armor does nothing.
        if(p.getItemInHand().getType() == Material.IRON_BARDING && "§c§lCow-Gun §7(Right Click)".equals(p.getItemInHand().getItemMeta().getDisplayName())) {
            if(e.getRightClicked().getType() == EntityType.COW) {
                // Example: a player looking along +X at a resting cow gives (1,0,0)+(0,0,0); times
                // 4 that is (4,0,0), and Y is then forced to 0.2, so vertical aim never changes
                // the lift.
                final Cow c = (Cow) e.getRightClicked();
                // The velocity of the entity
                Vector v = c.getVelocity();
                // Push the cow in the player's looking direction
                c.setVelocity(p.getLocation().getDirection().add(v).multiply(4).setY(0.2));
                p.getWorld().playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 10.0F, 1.0F);
                // The delayed task runs once, one tick after the push, and shows flames wherever
                // the cow is at that moment.
                taskid = Bukkit.getScheduler().scheduleSyncDelayedTask(pl, new Runnable() {
                    @Override
                    public void run() {
                        if(c.isDead()) {
                            Bukkit.getScheduler().cancelTask(taskid);
                        }
                        ParticleEffect.FLAME.display(c.getLocation(), 1, 1, 1, 0, 50);
                    }
                }, 1l);
            }
        }
    }

    // A variable for the Bukkit-Scheduler, so we call the Task with that ID
    private int taskid;

    public void giveCowGun(Player p) {
        meta.setDisplayName("§c§lCow-Gun §7(Right Click)");
        gun.setItemMeta(meta);
        p.getInventory().addItem(gun);
    }
}
