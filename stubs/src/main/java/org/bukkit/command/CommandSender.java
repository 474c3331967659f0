// Stand-in for the Bukkit API.
package org.bukkit.command;

import net.md_5.bungee.api.chat.BaseComponent;

public interface CommandSender {
    void sendMessage(String message);

    default Spigot spigot() { return new Spigot(this); }

    record Spigot(CommandSender sender) {
        /**
         * Flattens the component to text plus click event.
         */
        public void sendMessage(BaseComponent component) { sender.sendMessage(component.toPlainText() + " " + component.getClickEvent()); }
    }
}
