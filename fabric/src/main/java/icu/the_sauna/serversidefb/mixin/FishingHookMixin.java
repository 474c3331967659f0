package icu.the_sauna.serversidefb.mixin;

import icu.the_sauna.serversidefb.FishingbotMod;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.projectile.FishingHook;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Detects when a fish bites and triggers the auto-reel logic.
 *
 * The biting field is false until the server actually rolls a bite,
 * at which point it flips to true. We fire once on that false→true edge
 * and ignore it on any subsequent ticks until biting turns false again.
 */
@Mixin(FishingHook.class)
public abstract class FishingHookMixin {

    @Shadow private boolean biting;

    @Unique private boolean fishingbot$biteFired = false;

    /**
     * Runs at TAIL so that biting reflects the update made during this tick.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void fishingbot$onTick(CallbackInfo ci) {
        if (biting) {
            if (!fishingbot$biteFired) {
                // Set before calling out, so a bite fires onFishBite once however many ticks it
                // lasts.
                fishingbot$biteFired = true;
                FishingHook self = (FishingHook)(Object)this;
                Object owner = self.getPlayerOwner();
                // Hooks without a ServerPlayer owner are ignored.
                if (owner instanceof ServerPlayer player) {
                    FishingbotMod.getInstance().onFishBite(player);
                }
            }
        } else {
            // Resetting when the bite ends lets the next bite on the same hook fire again.
            fishingbot$biteFired = false;
        }
    }
}
