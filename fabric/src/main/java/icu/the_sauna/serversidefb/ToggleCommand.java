/*
 * Registers /autofish and /togglefish as two player-only names for one action that flips the
 * caller's auto-fishing through the mod instance and reports the result in chat.
 */
package icu.the_sauna.serversidefb;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

/**
 * /autofish and /togglefish toggle auto-fishing; only players can run them.
 */
public class ToggleCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        for (String name : new String[] {"autofish", "togglefish"})
            dispatcher.register(Commands.literal(name).requires(src -> src.isPlayer()).executes(ctx -> execute(ctx.getSource())));
    }

    public static int execute(CommandSourceStack source) {
        // The returned flag is read as the new state, so true sends the enabled text and false the
        // disabled one.
        boolean enabled = FishingbotMod.getInstance().toggleAutoFishing(source.getPlayer());
        source.sendSuccess(() -> Component.literal(
            FishingbotMod.PREFIX + (enabled ? "§aAuto-fishing enabled." : "§cAuto-fishing disabled.")), false);
        return Command.SINGLE_SUCCESS;
    }
}
