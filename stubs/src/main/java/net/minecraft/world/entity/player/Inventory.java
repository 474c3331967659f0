// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    /**
     * Only nine slots here; Minecraft's has thirty-six.
     */
    public final ItemStack[] items = new ItemStack[9];
    private final ServerPlayer player;
    private int selected;

    public Inventory(ServerPlayer player) { this.player = player; Arrays.fill(items, ItemStack.EMPTY); }

    public int getSelectedSlot() { return selected; }
    public void setSelectedSlot(int slot) { selected = slot; player.show("holds slot " + slot); }
}
