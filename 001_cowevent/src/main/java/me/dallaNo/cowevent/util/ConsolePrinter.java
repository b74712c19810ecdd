package me.dallaNo.cowevent.util;

import me.dallaNo.cowevent.CowEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;

public class ConsolePrinter {

    /**
     * The console sender is fetched once, when the class loads, so the class must not be touched
     * before the server is up.
     */
    private static ConsoleCommandSender cons = Bukkit.getConsoleSender();

    /**
     * Prints a message to the console. You can also use bukkit color-codes.
     * Prefix is also added.
     * @param msg The message you want to print to the console.
     */
    public static void printMessage(String msg) {
        // '&' colour codes are translated in msg only. CowEvent.prefix is sent exactly as stored.
        cons.sendMessage(CowEvent.prefix + ChatColor.translateAlternateColorCodes('&', msg));
    }

    /**
     * Prints a message to the console. You can also use bukkit color-codes.
     *
     * @param msg The message you want to print to the console.
     * @param prefix Sets if you want to add the prefix to the message (true).
     */
    public static void printMessage(String msg, boolean prefix) {
        if(!prefix) {
            cons.sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
        } else {
            cons.sendMessage(CowEvent.prefix + ChatColor.translateAlternateColorCodes('&', msg));
        }
    }
}
