// Stand-in for Minecraft's chat: keeps the lines it is given, and passes a click on a line's
// character to the game's click handling.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public class ChatComponent {
    public final List<Component> lines = new ArrayList<>();

    public void addMessage(Component message) {
        lines.add(message);
    }

    public void click(int line, int column) {
        Style[] hit = {null};
        int[] at = {0};
        lines.get(line).visit((style, text) -> {
            if (column >= at[0] && column < at[0] + text.length()) hit[0] = style;
            at[0] += text.length();
            return Optional.empty();
        }, Style.EMPTY);
        Minecraft mc = Minecraft.getInstance();
        if (hit[0] != null && hit[0].clickEvent() != null) Screen.defaultHandleGameClickEvent(hit[0].clickEvent(), mc, mc.gui.screen());
    }
}
