// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.*;

public class ServerPlayerGameMode {
    /**
     * Only fishing rods act, and nothing is returned, unlike Minecraft's InteractionResult.
     */
    public void useItem(ServerPlayer player, ServerLevel level, ItemStack stack, InteractionHand hand) {
        if (stack.getItem() != Items.FISHING_ROD) return;
        if (player.fishing == null) {
            if (player.server.fire("FISHING", player, stack, 0)) return;
            player.fishing = new FishingHook(player);
            player.show("casts");
        } else if (!player.server.fire("REEL_IN", player, stack, 0)) {
            player.fishing = null;
            player.show("reels in");
            stack.hurtAndBreak(1, player, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
        }
    }
}
