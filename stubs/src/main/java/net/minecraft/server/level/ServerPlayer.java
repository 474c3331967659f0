// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends LivingEntity {
    public final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
    public FishingHook fishing;
    private final String name;
    private final Inventory inventory = new Inventory(this);

    public ServerPlayer(MinecraftServer server, String name, ItemStack held) {
        this.server = server;
        this.name = name;
        inventory.items[0] = held;
    }

    /**
     * Always the offline UUID from the name here.
     */
    public UUID getUUID() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public ServerLevel level() { return new ServerLevel(server); }
    public Inventory getInventory() { return inventory; }
    public ItemStack getMainHandItem() { return inventory.items[inventory.getSelectedSlot()]; }
    /**
     * Always empty here.
     */
    public ItemStack getOffhandItem() { return ItemStack.EMPTY; }
    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? getMainHandItem() : getOffhandItem(); }
    /**
     * Alive means still listed in the server under this name, not Minecraft's health and removal
     * check.
     */
    public boolean isAlive() { return server.players.get(name) == this; }
    public void swing(InteractionHand hand, boolean updateSelf) { show("swings " + hand); }
    public void playSound(SoundEvent sound, float volume, float pitch) { show("hears " + sound.location() + " " + volume + " " + pitch); }
    public void sendSystemMessage(Component message) { show(message.toString()); }
    public void show(String what) { System.out.println("[" + server.getTickCount() + "] " + name + ": " + what); }
}
