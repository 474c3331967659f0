/*
 * Replies to the version command with one chat line showing the plugin's version and the first
 * author from its description. If no authors are listed, it shows Unknown instead. The line is a
 * BungeeCord chat component: clicking it opens the website constant and hovering shows a hint. It
 * is sent through the sender's spigot() handle, which accepts components.
 */
package icu.the_sauna.serversidefb;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;

public class VersionCommand implements CommandExecutor {
    private final FishingbotPlugin plugin;
    /**
     * Opened in the client's browser when the version line is clicked.
     */
    private static final String WEBSITE = "https://plugin-site.example/FishingbotServerside/";
    
    public VersionCommand(FishingbotPlugin plugin) { this.plugin = plugin; }
    
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command cmd, @NotNull String label, @NotNull String[] args) {
        String version = plugin.getDescription().getVersion();
        // Only the first listed author is shown, even if the description lists several.
        String author = plugin.getDescription().getAuthors().isEmpty() ? "Unknown" : plugin.getDescription().getAuthors().get(0);
        TextComponent text = new TextComponent(FishingbotPlugin.PREFIX + "§bFishingbotServerside §7v" + version + " §8by §b" + author);
        text.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, WEBSITE));
        text.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder("§bClick to visit the website").create()));
        sender.spigot().sendMessage(text);
        // Always returns true, so Bukkit never adds the usage text.
        return true;
    }
}
