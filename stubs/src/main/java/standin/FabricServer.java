// Stand-in for a Fabric server: starts the mod that FabricLauncher loaded and runs the console of MinecraftServer.
package standin;

import java.io.*;
import com.mojang.brigadier.CommandDispatcher;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class FabricServer extends MinecraftServer {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public static void main(String[] args) throws Exception {
        // Only the first main entrypoint runs, while Fabric runs all of them.
        String main = FabricLoader.getInstance().mod.getAsJsonObject("entrypoints").getAsJsonArray("main").get(0).getAsString();
        ((ModInitializer) Class.forName(main).getConstructor().newInstance()).onInitialize();
        FabricServer server = new FabricServer();
        // Registry access and environment are passed as null, where Fabric passes real values.
        CommandRegistrationCallback.EVENT.handlers.forEach(h -> h.register(server.dispatcher, null, null));
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }

    protected void command(ServerPlayer player, String line) { dispatcher.execute(line, new CommandSourceStack(player)); }
    protected void endTick() { ServerTickEvents.END_SERVER_TICK.handlers.forEach(h -> h.onEndTick(this)); }
}
