// Stand-in for Minecraft.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) { this.player = player; }

    public boolean isPlayer() { return player != null; }
    public ServerPlayer getPlayer() { return player; }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        if (player != null) player.sendSystemMessage(message.get());
        else System.out.println("console: " + message.get());
    }
}
