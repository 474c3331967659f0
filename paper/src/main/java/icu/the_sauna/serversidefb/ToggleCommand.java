package icu.the_sauna.serversidefb;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class ToggleCommand implements CommandExecutor {
    private final FishingbotPlugin plugin;
    public ToggleCommand(FishingbotPlugin plugin) { this.plugin = plugin; }
    
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        if (!(sender instanceof Player p)) { sender.sendMessage(FishingbotPlugin.PREFIX + "§cThis command can only be used by players."); return true; }
        p.sendMessage(FishingbotPlugin.PREFIX + (plugin.toggleAutoFishing(p) ? "§aAuto-fishing enabled." : "§cAuto-fishing disabled."));
        return true;
    }
}
