// Stand-in for Minecraft's server: its players and ticks, and the console lines that both stand-in servers read.
package net.minecraft.server;

import java.io.*;
import java.util.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;

public abstract class MinecraftServer {
    public final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private int tickCount;

    public int getTickCount() { return tickCount; }

    /** Runs a command without its slash; player null is the console. */
    protected abstract void command(ServerPlayer player, String line);
    protected abstract void endTick();
    protected void stop() {}
    /** Fires a server's own event; true means cancelled. */
    public boolean fire(String event, ServerPlayer player, ItemStack item, int amount) { return false; }

    /**
     * Not Minecraft's loop: each script line joins a player, runs ticks, a command or a player
     * action, and a RuntimeException is printed instead of stopping the run.
     */
    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null && !line.equals("stop"); ) {
            String[] w = line.trim().split(" ");
            ServerPlayer p = players.get(w[0]);
            try {
                if (w[0].equals("tick")) for (int i = Integer.parseInt(w[1]); i > 0; i--) tick();
                else if (w[0].equals("join")) players.put(w[1], new ServerPlayer(this, w[1], w.length > 3 ? new ItemStack(Items.FISHING_ROD, Integer.parseInt(w[3])) : ItemStack.EMPTY));
                else if (p == null && !w[0].equals("console")) System.out.println("no such player: " + w[0]);
                else if (w[1].startsWith("/")) command(p, line.substring(line.indexOf('/') + 1));
                else if (w[1].equals("use")) p.gameMode.useItem(p, p.level(), p.getMainHandItem(), InteractionHand.MAIN_HAND);
                else if (w[1].equals("bite")) { if (p.fishing != null) p.fishing.bite(); }
                else if (w[1].equals("damage")) p.getMainHandItem().hurtAndBreak(Integer.parseInt(w[2]), p, EquipmentSlot.MAINHAND);
                else System.out.println("unknown line: " + line);
            } catch (RuntimeException e) { System.out.println("error: " + e); }
        }
        stop();
    }

    private void tick() {
        tickCount++;
        // Only fishing hooks are ticked.
        for (ServerPlayer p : players.values()) if (p.fishing != null) p.fishing.tick();
        endTick();
    }
}
