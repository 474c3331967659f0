// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    public static Server server;

    public static Server getServer() { return server; }
    public static BukkitScheduler getScheduler() { return server.getScheduler(); }
    /**
     * Offline mode, name and version are fixed here.
     */
    public static boolean getOnlineMode() { return false; }
    public static String getVersion() { return "stand-in"; }
    public static String getName() { return "Paper stand-in"; }
    public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
}
