// Stand-in for Minecraft.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

public class Component {
    private final String text;
    private Style style = Style.EMPTY;

    private Component(String text) { this.text = text; }

    public static Component literal(String text) { return new Component(text); }
    public Component withStyle(UnaryOperator<Style> change) { style = change.apply(style); return this; }
    public String toString() { return style == Style.EMPTY ? text : text + " " + style; }
}
