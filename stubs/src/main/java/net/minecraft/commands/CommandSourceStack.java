// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer getPlayer) {
    public boolean isPlayer() { return getPlayer != null; }

    /**
     * broadcastToOps is ignored here, unlike Minecraft.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        if (isPlayer()) getPlayer.sendSystemMessage(message.get());
        else System.out.println("console: " + message.get());
    }
}
