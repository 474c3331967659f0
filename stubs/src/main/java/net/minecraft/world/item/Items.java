// Stand-in for Minecraft.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item("air", 0);
    public static final Item FISHING_ROD = new Item("fishing_rod", 64);
}
