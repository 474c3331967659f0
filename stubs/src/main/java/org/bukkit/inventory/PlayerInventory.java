// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import net.minecraft.server.level.ServerPlayer;

public record PlayerInventory(ServerPlayer handle) {
    public ItemStack getItemInMainHand() { return new ItemStack(handle.getMainHandItem()); }
    public ItemStack getItemInOffHand() { return new ItemStack(handle.getOffhandItem()); }
    public int getHeldItemSlot() { return handle.getInventory().getSelectedSlot(); }
    /**
     * Bukkit throws for slots outside 0 to 8.
     */
    public void setHeldItemSlot(int slot) { handle.getInventory().setSelectedSlot(slot); }
}
