/*
 * A scrolling panel of on/off rows built once in the constructor: headings, feature toggles with
 * wrapped descriptions, one per HUD element, and the backing option. Every row's height is
 * recomputed from its text on each use. Drawing and click hit-testing walk the rows in the same
 * order from listTop minus the scroll offset, so the two always agree. Toggles write straight into
 * Config and save at once. The Move HUD link opens the HUD editor with this screen as its parent.
 */
package faith.seized.contraband;

import faith.seized.contraband.hud.Element;
import faith.seized.contraband.hud.Hud;
import faith.seized.contraband.hud.HudEditScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

/** Toggles for each feature and HUD element in one scrolling panel. */
public class SettingsScreen extends Screen {
    /**
     * Headings have a null key and are never toggled. desc is a supplier so key names are read
     * when the row is drawn.
     */
    private record Row(String key, String name, Supplier<String> desc, boolean def, boolean heading) {
    }

    private final Screen parent;
    private final List<Row> rows = new ArrayList<>();
    private double scroll;
    /**
     * Layout values set in init and shared by drawing and clicks: panel top, left edge, width, and
     * the visible list's vertical bounds.
     */
    private int top, left, panel, listTop, listBottom;

    public SettingsScreen(Screen parent) {
        super(Component.literal("Contraband"));
        this.parent = parent;
        rows.add(new Row(null, "Features", null, false, true));
        // The description includes the key's current binding, or "Its key" if unbound.
        rows.add(new Row("chat_links", "Coordinates in chat", () -> "Click coordinates anyone posts to mark them. " + key(Contraband.shareKey) + " posts yours.", true, false));
        rows.add(new Row("beam", "Marker beam", () -> "A beam over your marker, seen from any distance. Goes away when you get there.", true, false));
        rows.add(new Row("death", "Death pile", () -> "Marks where you died and counts down the 5 minutes before the items despawn.", true, false));
        rows.add(new Row("furnaces", "Furnace timers", () -> "Shows when the furnaces you loaded will be done, or run out of fuel.", true, false));
        rows.add(new Row("drop_guard", "Drop guard", () -> "Enchanted, named and rare items need a second press before they drop.", true, false));
        rows.add(new Row("zoom", "Zoom", () -> "Hold " + key(Contraband.zoomKey) + " to zoom. Scroll while holding it to go further.", true, false));
        rows.add(new Row(null, "HUD", null, false, true));
        // HUD rows use the key "hud." plus the element id and default to the element's own
        // default.
        for (Element e : Hud.ELEMENTS) {
            rows.add(new Row("hud." + e.id, e.name, null, e.def, false));
        }
        rows.add(new Row("backing", "Dark backing behind HUD text", null, false, false));
    }

    private static String key(KeyMapping k) {
        return k.isUnbound() ? "Its key" : k.getTranslatedKeyMessage().getString();
    }

    /**
     * The backing row reads a dedicated config field; every other row reads the on map with the
     * row's default.
     */
    private boolean on(Row r) {
        return r.key.equals("backing") ? Config.get.backing : Config.get.on(r.key, r.def);
    }

    private List<FormattedCharSequence> wrap(Row r) {
        // Wraps to the panel width less 24 pixels.
        return font.split(Component.literal(r.desc.get()), panel - 24);
    }

    private int rowHeight(Row r) {
        // Headings take 22, plain rows 18, and described rows 20 plus 10 per wrapped line. A
        // two-line description gives 40.
        return r.heading ? 22 : r.desc == null ? 18 : 20 + wrap(r).size() * 10;
    }

    private int contentHeight() {
        int h = 0;
        for (Row r : rows) {
            h += rowHeight(r);
        }
        return h;
    }

    @Override
    protected void init() {
        // Recomputed on every init, including resize. The scroll is clamped so a shorter list
        // never starts past its end.
        panel = Math.min(320, width - 24);
        left = (width - panel) / 2;
        top = Math.max(8, height / 2 - 150);
        listTop = top + 26;
        listBottom = height - 28;
        scroll = Mth.clamp(scroll, 0, Math.max(0, contentHeight() - (listBottom - listTop)));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float a) {
        super.extractRenderState(g, mouseX, mouseY, a);
        // Dark translucent backdrop reaching from just above the panel to near the screen bottom.
        g.fill(left - 8, top - 6, left + panel + 8, height - 6, 0xC0101010);
        g.text(font, "Contraband", left, top + 4, 0xFFFFFFFF, true);
        String move = "Move HUD";
        int mw = font.width(move);
        // This hit box must match the one in mouseClicked.
        boolean overMove = mouseX >= left + panel - mw - 4 && mouseX <= left + panel && mouseY >= top && mouseY <= top + 16;
        g.text(font, move, left + panel - mw, top + 4, overMove ? 0xFFE5484D : 0xFFDDDDDD, true);
        if (overMove) {
            g.horizontalLine(left + panel - mw, left + panel - 1, top + 14, 0xFFE5484D);
        }
        g.horizontalLine(left, left + panel - 1, top + 19, 0x30FFFFFF);

        // The scissor clips rows to the list area; rows wholly outside it are skipped.
        g.enableScissor(left - 8, listTop, left + panel + 8, listBottom);
        int y = listTop - (int) scroll;
        for (Row r : rows) {
            int h = rowHeight(r);
            if (y + h > listTop && y < listBottom) {
                drawRow(g, r, y, h, mouseX, mouseY);
            }
            y += h;
        }
        g.disableScissor();

        int ch = contentHeight(), view = listBottom - listTop;
        if (ch > view) {
            // The thumb height is proportional to the visible share, at least 16. For example, a
            // view of 200 and content of 400 gives 100.
            int bar = Math.max(16, view * view / ch);
            // The thumb travels the free track length in proportion to scroll over the maximum
            // scroll.
            int by = listTop + (int) ((view - bar) * scroll / (ch - view));
            g.fill(left + panel + 4, by, left + panel + 6, by + bar, 0x60FFFFFF);
        }
        g.text(font, "Keys are under Controls, Contraband.", left, height - 20, 0xFFAAAAAA, true);
    }

    private void drawRow(GuiGraphicsExtractor g, Row r, int y, int h, int mx, int my) {
        if (r.heading) {
            g.text(font, r.name, left, y + 10, 0xFFAAAAAA, true);
            return;
        }
        // The listTop and listBottom checks stop a clipped, partly hidden row from lighting up
        // under the header or footer.
        boolean over = mx >= left - 4 && mx <= left + panel + 4 && my >= y && my < y + h && my >= listTop && my < listBottom;
        if (over) {
            g.fill(left - 4, y, left + panel + 4, y + h - 2, 0x14FFFFFF);
        }
        boolean on = on(r);
        g.text(font, r.name, left, y + 4, on ? 0xFFFFFFFF : 0xFFBBBBBB, true);
        if (r.desc != null) {
            int ly = y + 16;
            for (FormattedCharSequence line : wrap(r)) {
                g.text(font, line, left, ly, 0xFF8C8C8C, false);
                ly += 10;
            }
        }
        // The checkbox sits at the right edge: filled red when on, outlined grey when off.
        int bx = left + panel - 9;
        if (on) {
            g.fill(bx, y + 4, bx + 8, y + 12, 0xFFE5484D);
        } else {
            g.outline(bx, y + 4, 8, 8, 0xFF777777);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mx = event.x(), my = event.y();
        int mw = font.width("Move HUD");
        if (mx >= left + panel - mw - 4 && mx <= left + panel && my >= top && my <= top + 16) {
            minecraft.gui.setScreen(new HudEditScreen(this));
            return true;
        }
        // Clicks are hit-tested only inside the visible list, walking the rows with the same
        // offsets used for drawing.
        if (my >= listTop && my < listBottom && mx >= left - 4 && mx <= left + panel + 4) {
            int y = listTop - (int) scroll;
            for (Row r : rows) {
                int h = rowHeight(r);
                if (!r.heading && my >= y && my < y + h) {
                    if (r.key.equals("backing")) {
                        Config.get.backing = !Config.get.backing;
                    } else {
                        // Stores the inverse of the effective value, so a row still on its default
                        // is switched to the opposite.
                        Config.get.on.put(r.key, !on(r));
                    }
                    Config.save();
                    return true;
                }
                y += h;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        // Each scroll step moves 20 pixels, clamped as in init; the event is always consumed.
        scroll = Mth.clamp(scroll - scrollY * 20, 0, Math.max(0, contentHeight() - (listBottom - listTop)));
        return true;
    }

    @Override
    public void onClose() {
        // Returns to the screen that opened this one.
        minecraft.gui.setScreen(parent);
    }
}
