// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private Item item;
    private int damage;

    public ItemStack(Item item, int damage) { this.item = item; this.damage = damage; }

    public boolean isEmpty() { return item == Items.AIR; }
    public Item getItem() { return item; }
    public int getMaxDamage() { return item.maxDamage(); }
    public int getDamageValue() { return damage; }

    /**
     * Skips Unbreaking and game-mode checks, and a broken stack turns to air instead of shrinking.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (getMaxDamage() == 0) return;
        ServerPlayer player = (ServerPlayer) entity;
        if (player.server.fire("damage", player, this, amount)) return;
        damage += amount;
        player.show(item.name() + " damage " + damage + "/" + getMaxDamage());
        if (damage >= getMaxDamage()) item = Items.AIR;
    }
}
