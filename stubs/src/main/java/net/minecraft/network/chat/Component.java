// Stand-in for Minecraft: chat text with a style, shown as the text and any click or hover.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public record Component(String text, Style style) {
    public static Component literal(String text) { return new Component(text, Style.EMPTY); }
    public Component withStyle(UnaryOperator<Style> change) { return new Component(text, change.apply(style)); }
    public String toString() { return style == Style.EMPTY ? text : text + " " + style; }
}
