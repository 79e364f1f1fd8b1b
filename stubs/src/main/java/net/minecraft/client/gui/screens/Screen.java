// Stand-in for Minecraft's screen: size, input callbacks that do nothing by default, Esc closing it,
// and the default handling of a clicked chat event.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        init();
    }

    protected void init() {
    }

    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float a) {
        extractBackground(g, mouseX, mouseY, a);
    }

    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float a) {
    }

    /**
     * Clicks reach no widgets here, unlike Minecraft's screen, which passes them to its children.
     */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        return false;
    }

    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        return false;
    }

    public void mouseMoved(double x, double y) {
    }

    /**
     * Every key returns false here, Esc included, unlike Minecraft's screen, which closes on Esc.
     */
    public boolean keyPressed(int key) {
        return false;
    }

    public boolean isPauseScreen() {
        return true;
    }

    public void onClose() {
        minecraft.gui.setScreen(null);
    }

    /** A custom click goes to the server. */
    public static void defaultHandleGameClickEvent(ClickEvent event, Minecraft mc, Screen screen) {
        if (event instanceof ClickEvent.Custom c && mc.player != null) mc.player.connection.sendCustomClickAction(c.id(), c.payload());
    }
}
