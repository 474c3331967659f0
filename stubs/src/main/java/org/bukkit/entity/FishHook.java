// Stand-in for the Bukkit API.
package org.bukkit.entity;

import net.minecraft.world.entity.projectile.FishingHook;

public record FishHook(FishingHook handle) {
    /**
     * Valid means still the owner's hook.
     */
    public boolean isValid() { return handle.getPlayerOwner().fishing == handle; }
    public void remove() { handle.discard(); }
}
