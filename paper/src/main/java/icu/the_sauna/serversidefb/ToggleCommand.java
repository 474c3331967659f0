/*
 * Serves /autofish and /togglefish on Paper by handing each call to a fresh FishingbotCommand with
 * the arguments replaced by the single word toggle, keeping the sender, command and label.
 */
package icu.the_sauna.serversidefb;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class ToggleCommand implements CommandExecutor {
    private final FishingbotPlugin plugin;
    public ToggleCommand(FishingbotPlugin plugin) { this.plugin = plugin; }
    
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        // /autofish and /togglefish do what /fishingbot toggle does, players only.
        return new FishingbotCommand(plugin).onCommand(sender, cmd, label, new String[] {"toggle"});
    }
}
