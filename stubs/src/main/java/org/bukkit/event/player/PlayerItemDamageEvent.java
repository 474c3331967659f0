// Stand-in for the Bukkit API.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerItemDamageEvent extends PlayerEvent {
    private final ItemStack item;
    /**
     * Damage is final with no setter, whereas Bukkit lets listeners change it through setDamage.
     */
    private final int damage;

    public PlayerItemDamageEvent(Player player, ItemStack item, int damage) { super(player); this.item = item; this.damage = damage; }

    public ItemStack getItem() { return item; }
    public int getDamage() { return damage; }
}
