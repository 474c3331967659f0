// Stand-in for CraftBukkit.
package org.bukkit.craftbukkit.entity;

import java.util.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer implements Player {
    private final ServerPlayer handle;
    private final Set<String> permissions;

    public CraftPlayer(ServerPlayer handle, Set<String> permissions) { this.handle = handle; this.permissions = permissions; }

    public ServerPlayer getHandle() { return handle; }
    public UUID getUniqueId() { return handle.getUUID(); }
    public PlayerInventory getInventory() { return new PlayerInventory(handle); }
    public FishHook getFishHook() { return handle.fishing == null ? null : new FishHook(handle.fishing); }
    public Location getLocation() { return new Location(); }
    public void playSound(Location location, Sound sound, float volume, float pitch) { handle.show("hears " + sound + " " + volume + " " + pitch); }
    public boolean hasPermission(String name) { return permissions.contains(name); }
    public boolean isOnline() { return handle.isAlive(); }
    public void sendMessage(String message) { handle.sendSystemMessage(Component.literal(message)); }
}
