package icu.the_sauna.serversidefb.mixin;

import icu.the_sauna.serversidefb.FishingbotMod;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts ItemStack.hurtAndBreak() before the fishing rod can
 * actually lose durability. If proceeding with the damage
 * would drop the rod to <= MIN_DURABILITY, we cancel the call and
 * stop the bot instead.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    @Inject(
        method = "hurtAndBreak(ILnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/entity/EquipmentSlot;)V",
        at = @At("HEAD"),
        cancellable = true
    )
    private void fishingbot$onHurtAndBreak(int amount,
            LivingEntity entity,
            EquipmentSlot slot,
            CallbackInfo ci) {

        // Damage dealt through other entities proceeds unchanged.
        if (!(entity instanceof ServerPlayer player)) return;

        ItemStack self = (ItemStack)(Object)this;
        if (self.getItem() != Items.FISHING_ROD) return;

        FishingbotMod mod = FishingbotMod.getInstance();
        // Players with the bot off wear their rods down normally.
        if (!mod.isAutoFishingEnabled(player.getUUID())) return;

        // Calculate what durability would become after this damage is applied
        int currentDurability = self.getMaxDamage() - self.getDamageValue();
        // For example, max 64 with damage 60 leaves 4, and amount 2 makes 2. That is at or below
        // MIN_DURABILITY, so the call is cancelled.
        int afterDamage = currentDurability - amount;

        if (afterDamage <= FishingbotMod.MIN_DURABILITY) {
            // Cancel the damage so the rod keeps its current durability
            ci.cancel();
            // Now stop the bot
            mod.stopFishing(player);
            // The cancelled damage is never reapplied, so the rod keeps its current durability.
            mod.disableAndNotify(player);
        }
    }
}
