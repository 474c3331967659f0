// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
    UUID getUniqueId();
    PlayerInventory getInventory();
    FishHook getFishHook();
    Location getLocation();
    void playSound(Location location, Sound sound, float volume, float pitch);
    boolean hasPermission(String name);
    boolean isOnline();
}
