// Stand-in for the Bukkit API: a player, as a view of its Minecraft ServerPlayer.
package org.bukkit.entity;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
    /** What every player has: the permissions whose plugin.yml default is true. */
    public static final Set<String> PERMISSIONS = new HashSet<>();
    protected final ServerPlayer handle;

    public Player(ServerPlayer handle) { this.handle = handle; }

    public UUID getUniqueId() { return handle.getUUID(); }
    public PlayerInventory getInventory() { return new PlayerInventory(handle); }
    public FishHook getFishHook() { return handle.fishing == null ? null : new FishHook(handle.fishing); }
    public Location getLocation() { return new Location(); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { handle.show("hears " + sound + " " + volume + " " + pitch); }
    public boolean hasPermission(String name) { return PERMISSIONS.contains(name); }
    public boolean isOnline() { return handle.isAlive(); }
    public void sendMessage(String message) { handle.sendSystemMessage(Component.literal(message)); }
}
