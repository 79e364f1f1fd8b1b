// Stand-in for Minecraft's text style: colour, underline and the click and hover events; an unset
// part comes from the parent.
package net.minecraft.network.chat;

public record Style(Integer color, Boolean underlined, ClickEvent clickEvent, HoverEvent hoverEvent) {
    public static final Style EMPTY = new Style(null, null, null, null);

    public Style withColor(int c) {
        return new Style(c, underlined, clickEvent, hoverEvent);
    }

    public Style withUnderlined(Boolean u) {
        return new Style(color, u, clickEvent, hoverEvent);
    }

    public Style withClickEvent(ClickEvent e) {
        return new Style(color, underlined, e, hoverEvent);
    }

    public Style withHoverEvent(HoverEvent e) {
        return new Style(color, underlined, clickEvent, e);
    }

    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, underlined != null ? underlined : parent.underlined,
                clickEvent != null ? clickEvent : parent.clickEvent, hoverEvent != null ? hoverEvent : parent.hoverEvent);
    }
}
