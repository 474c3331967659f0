/*
 * Registers the player-only /fishingbot command. Running it bare or with help prints a fixed list
 * of the mod's commands, while toggle delegates to ToggleCommand.execute and returns its result as
 * the command result.
 */
package icu.the_sauna.serversidefb;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class HelpCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.literal("fishingbot")
                .requires(src -> src.isPlayer())
                .executes(ctx -> {
                    execute(ctx.getSource());
                    return Command.SINGLE_SUCCESS;
                })
                .then(Commands.literal("help")
                    .executes(ctx -> {
                        execute(ctx.getSource());
                        return Command.SINGLE_SUCCESS;
                    })
                )
                .then(Commands.literal("toggle")
                    .executes(ctx -> ToggleCommand.execute(ctx.getSource()))
                )
        );
    }

    private static void execute(CommandSourceStack source) {
        // The false argument keeps this text from being broadcast to operators, so only the sender
        // sees it.
        source.sendSuccess(() -> Component.literal(
            FishingbotMod.PREFIX + "§bFishingbotServerside §7commands:\n" +
            "§b/autofish §8(§7/togglefish§8) §7— toggle auto-fishing\n" +
            "§b/fishingbot toggle §7— toggle auto-fishing\n" +
            "§b/fbversion §7— show version & website\n" +
            "§b/fishingbot help §7— show this message"
        ), false);
    }
}
