/*
 * Builds the /fbversion reply at run time: the metadata is looked up through the Fabric loader on
 * every call, and the single chat line gets one style carrying both the click event and the hover
 * tooltip.
 */
package icu.the_sauna.serversidefb;

import java.net.URI;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.metadata.ModMetadata;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;

/**
 * /fbversion shows the version and first author from fabric.mod.json, linked to the website. Anyone can run it.
 */
public class VersionCommand {
    private static final String WEBSITE = "https://plugin-site.example/FishingbotServerside/";

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("fbversion").executes(ctx -> {
            // orElseThrow makes the command fail with an exception if no mod container has MOD_ID.
            ModMetadata meta = FabricLoader.getInstance().getModContainer(FishingbotMod.MOD_ID).orElseThrow().getMetadata();
            // Only the first listed author is shown; an empty author list shows "Unknown".
            String author = meta.getAuthors().isEmpty() ? "Unknown" : meta.getAuthors().iterator().next().getName();
            // getFriendlyString gives the version as written, so version 1.0.0 shows as v1.0.0
            // after the colour codes.
            ctx.getSource().sendSuccess(() -> Component.literal(FishingbotMod.PREFIX + "§bFishingbotServerside §7v"
                    + meta.getVersion().getFriendlyString() + " §8by §b" + author)
                .withStyle(style -> style.withClickEvent(new ClickEvent.OpenUrl(URI.create(WEBSITE)))
                    .withHoverEvent(new HoverEvent.ShowText(Component.literal("§bClick to visit the website")))), false);
            return Command.SINGLE_SUCCESS;
        }));
    }
}
