// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

public record ItemStack(net.minecraft.world.item.ItemStack handle) {
    public Material getType() { return Material.valueOf(handle.getItem().name().toUpperCase()); }
    /**
     * True only when damage is above zero, unlike Bukkit, where meta also covers names, lore and
     * enchantments.
     */
    public boolean hasItemMeta() { return handle.getDamageValue() > 0; }

    public ItemMeta getItemMeta() {
        return new Damageable() {
            public boolean hasMaxDamage() { return true; }
            public int getMaxDamage() { return handle.getMaxDamage(); }
            public int getDamage() { return handle.getDamageValue(); }
        };
    }
}
