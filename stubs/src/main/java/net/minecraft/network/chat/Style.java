// Stand-in for Minecraft.
package net.minecraft.network.chat;

/**
 * Holds only click and hover events.
 */
public record Style(ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(null, null);

    public Style withClickEvent(ClickEvent event) { return new Style(event, hoverEvent); }
    public Style withHoverEvent(HoverEvent event) { return new Style(clickEvent, event); }
}
