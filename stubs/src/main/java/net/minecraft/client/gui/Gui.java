// Stand-in for Minecraft's in-game GUI: the open screen, the HUD's hidden switch, chat and the
// action-bar overlay.
package net.minecraft.client.gui;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class Gui {
    public final Layers hud = new Layers();
    public final ChatComponent chat = new ChatComponent();
    /** The action-bar message. */
    public Component overlay;
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    /** Removes the old screen, then opens the new one at the window's size. */
    public void setScreen(Screen next) {
        if (screen != null && screen != next) {
            for (ScreenEvents.Remove l : ScreenEvents.remove(screen).listeners()) l.onRemove(screen);
        }
        screen = next;
        if (next == null) return;
        next.init(minecraft, minecraft.width, minecraft.height);
        for (ScreenEvents.AfterInit l : ScreenEvents.AFTER_INIT.listeners()) l.afterInit(minecraft, next, minecraft.width, minecraft.height);
    }

    /** The last ten chat lines, above the hotbar. */
    public void renderChat(GuiGraphicsExtractor g) {
        int y = g.guiHeight() - 40;
        for (int i = chat.lines.size() - 1; i >= Math.max(0, chat.lines.size() - 10); i--) {
            g.text(minecraft.font, chat.lines.get(i).getString(), 2, y -= 9, 0xFFFFFFFF, true);
        }
    }

    public static final class Layers {
        public boolean hidden;

        public boolean isHidden() {
            return hidden;
        }
    }
}
