/*
 * Handles the fishingbot command for players. A first argument of toggle, in any letter case,
 * flips the player's auto-fishing through the plugin and reports the new state. Any other input,
 * including no arguments, prints the help text.
 */
package icu.the_sauna.serversidefb;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class FishingbotCommand implements CommandExecutor {
    private final FishingbotPlugin plugin;
    public FishingbotCommand(FishingbotPlugin plugin) { this.plugin = plugin; }
    
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        // Non-player senders such as the console get an error. Returning true in every branch
        // stops Bukkit from also printing the command's usage line.
        if (!(sender instanceof Player p)) { sender.sendMessage(FishingbotPlugin.PREFIX + "§cThis command can only be used by players."); return true; }
        if (args.length >= 1 && args[0].equalsIgnoreCase("toggle")) {
            // toggleAutoFishing returns true when the player ends up enabled, so true picks the
            // enabled message.
            p.sendMessage(FishingbotPlugin.PREFIX + (plugin.toggleAutoFishing(p) ? "§aAuto-fishing enabled." : "§cAuto-fishing disabled."));
            return true;
        }
        p.sendMessage(FishingbotPlugin.PREFIX + "§bFishingbotServerside §7commands:\n" +
                "§b/autofish §8(§7/togglefish§8) §7— toggle auto-fishing\n" +
                "§b/fishingbot toggle §7— toggle auto-fishing\n" +
                "§b/fbversion §7— show version & website\n" +
                "§b/fishingbot help §7— show this message");
        return true;
    }
}
