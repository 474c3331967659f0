// Stand-in for CraftBukkit.
package org.bukkit.craftbukkit.entity;

import net.minecraft.server.level.ServerPlayer;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
    /**
     * CraftBukkit's also takes the server.
     */
    public CraftPlayer(ServerPlayer handle) { super(handle); }

    public ServerPlayer getHandle() { return handle; }
}
