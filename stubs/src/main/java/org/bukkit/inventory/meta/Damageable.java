// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

public interface Damageable extends ItemMeta {
    boolean hasMaxDamage();
    int getMaxDamage();
    int getDamage();
}
