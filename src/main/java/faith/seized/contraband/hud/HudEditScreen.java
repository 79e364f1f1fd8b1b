/*
 * A full-screen editor that lays out every enabled panel in preview mode on each frame and lets
 * the user drag one to a new spot. mouseClicked hit-tests the PLACED list from the latest render,
 * and mouseDragged moves a drag position with clamping and snapping. mouseReleased turns that
 * position into a Config.Spot anchored to the nearest side and saves it under the panel id.
 * Right-click deletes the saved spot, so layout falls back to the panel's default column.
 */
package faith.seized.contraband.hud;

import faith.seized.contraband.Config;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Drag the HUD panels into place. Drops are clamped to the screen, snap to the edges and to
 * the vertical centre line, and right-click returns a panel to its default spot.
 */
public class HudEditScreen extends Screen {
    private final Screen parent;
    /**
     * The panel being dragged, or null; its width and height are the ones it had when it was
     * grabbed.
     */
    private Hud.Placed held;
    /**
     * The cursor's offset inside the panel at grab time, so the panel does not jump to the cursor.
     */
    private double grabX, grabY;
    /**
     * Where the held panel is drawn, and where it is saved on release.
     */
    private int dragX, dragY;

    public HudEditScreen(Screen parent) {
        super(Component.literal("Move HUD"));
        this.parent = parent;
    }

    public void extractBackground(GuiGraphicsExtractor g, int mouseX, int mouseY, float a) {
        g.fill(0, 0, width, height, 0x40000000);
        // Centre lines: the vertical one is a snap target, the horizontal one splits top
        // from bottom anchoring.
        g.verticalLine(width / 2, 0, height, 0x18FFFFFF);
        g.horizontalLine(0, width, height / 2, 0x18FFFFFF);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float a) {
        super.extractRenderState(g, mouseX, mouseY, a);
        // Preview mode: panels without data show sample lines so they can be placed.
        Hud.layout(minecraft, font, width, height, true);
        for (Hud.Placed p : Hud.PLACED) {
            // PLACED is rebuilt every frame, so the held panel is matched by its element.
            boolean moving = held != null && held.e() == p.e();
            int x = moving ? dragX : p.x(), y = moving ? dragY : p.y();
            // Nothing is hovered while a panel is held.
            boolean over = !moving && held == null && inside(p, mouseX, mouseY);
            if (moving || over) g.outline(x - 3, y - 3, p.w() + 6, p.h() + 6,
                moving ? 0xFFE5484D : 0x80FFFFFF);
            p.e().draw(g, font, x, y, p.w(), p.align(), Config.get.backing);
            // Name label only on hover, above the panel or below it at the top edge.
            if (over) g.text(font, p.e().name, x, y - 13 < 0 ? y + p.h() + 5 : y - 13, Element.LABEL, true);
        }
        String help = "Drag to move. Right-click puts it back. Esc when done.";
        g.centeredText(font, help, width / 2, height - 42, 0xFFDDDDDD);
    }

    private static boolean inside(Hud.Placed p, double mx, double my) {
        // The 3 px margin matches the drawn outline.
        return mx >= p.x() - 3 && mx <= p.x() + p.w() + 3
            && my >= p.y() - 3 && my <= p.y() + p.h() + 3;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Topmost = last drawn, so search from the end.
        for (int i = Hud.PLACED.size() - 1; i >= 0; i--) {
            Hud.Placed p = Hud.PLACED.get(i);
            if (!inside(p, event.x(), event.y())) continue;
            if (event.button() == 1) {
                // With no saved spot, layout puts the panel back in its default column stack.
                Config.get.hud.remove(p.e().id);
                Config.save();
                return true;
            }
            held = p;
            grabX = event.x() - p.x();
            grabY = event.y() - p.y();
            dragX = p.x();
            dragY = p.y();
            return true;
        }
        return super.mouseClicked(event, doubleClick);
    }

    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        if (held == null) return false;
        int x = (int) Math.round(event.x() - grabX);
        int y = (int) Math.round(event.y() - grabY);
        x = Math.max(0, Math.min(width - held.w(), x));
        y = Math.max(0, Math.min(height - held.h(), y));
        // Snap to the edges within six pixels, and to the vertical centre line.
        if (x < 6) x = 2;
        if (width - x - held.w() < 6) x = width - held.w() - 2;
        if (y < 6) y = 2;
        if (height - y - held.h() < 6) y = height - held.h() - 2;
        // The centre snap is checked last, so it wins over an edge snap on a narrow screen.
        if (Math.abs(x + held.w() / 2 - width / 2) < 5) x = width / 2 - held.w() / 2;
        dragX = x;
        dragY = y;
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        if (held == null) return super.mouseReleased(event);
        // Decide the side from where the centre is, then store the offset from that side,
        // so the panel keeps its place relative to that side when the screen size changes.
        int w = held.w(), h = held.h(), cx = dragX + w / 2;
        // A centre above the middle anchors to the top; otherwise the panel anchors to the bottom.
        int ay = dragY + h / 2 < height / 2 ? 0 : 1;
        int y = ay == 0 ? dragY : height - dragY - h;
        Config.Spot s;
        // Within 12 px of the centre the panel anchors to the centre: width 400, w 60 and dragX
        // 175 give cx 205 and Spot(2, ay, 5, y), which layout turns back into 200 - 30 + 5 = 175.
        if (Math.abs(cx - width / 2) < 12) s = new Config.Spot(2, ay, cx - width / 2, y);
        else if (cx < width / 2) s = new Config.Spot(0, ay, dragX, y);
        else s = new Config.Spot(1, ay, width - dragX - w, y);
        Config.get.hud.put(held.e().id, s);
        Config.save();
        held = null;
        return true;
    }

    public void onClose() {
        // Returns to the screen that opened this one.
        minecraft.gui.setScreen(parent);
    }
}
