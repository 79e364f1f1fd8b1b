/*
 * A HUD panel made of text rows that are rebuilt on every frame. prepare empties the shared lines
 * list and lets the fill callback add rows, passing the preview flag through. width, height and
 * draw then read that same list, so prepare has to run first each frame. A false result from
 * prepare tells the caller there is nothing to place.
 */
package faith.seized.contraband.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public class Element {
    public static final int LABEL = 0xFFAAAAAA;
    public static final int VALUE = 0xFFFFFFFF;

    public record Line(String label, String value, int color) {
        int width(Font f) {
            // Label, a 4 px gap, then value; an empty label drops both, which matches the x
            // advance in draw.
            return label.isEmpty() ? f.width(value) : f.width(label) + 4 + f.width(value);
        }
    }

    public final String id, name;
    public final boolean def;
    /** 0 left stack, 1 right dock, 2 center stack. */
    public final int column;
    /** Fills lines with the panel's rows; empty means neither data nor a preview, and it stays hidden. */
    private final BiConsumer<List<Line>, Boolean> fill;
    protected final List<Line> lines = new ArrayList<>();

    public Element(String id, String name, boolean def, int column,
            BiConsumer<List<Line>, Boolean> fill) {
        this.id = id;
        this.name = name;
        this.def = def;
        this.column = column;
        this.fill = fill;
    }

    public boolean prepare(Minecraft mc, boolean preview) {
        lines.clear();
        fill.accept(lines, preview);
        return !lines.isEmpty();
    }

    public int width(Font f) {
        int w = 0;
        for (Line l : lines) w = Math.max(w, l.width(f));
        return w;
    }

    public int height() {
        // Rows sit 10 px apart with no gap after the last one, so three rows take 29 px.
        return lines.size() * 10 - 1;
    }

    public void draw(GuiGraphicsExtractor g, Font f, int x, int y, int w, int align, boolean backing) {
        for (Line l : lines) {
            int lw = l.width(f);
            // Right-docked lines grow to the left so the right edge stays pinned; centered
            // lines center within the block width.
            int lx = align == 1 ? x + w - lw : align == 2 ? x + (w - lw) / 2 : x;
            if (backing) g.fill(lx - 2, y - 1, lx + lw + 2, y + 9, 0x90000000);
            if (!l.label.isEmpty()) {
                g.text(f, l.label, lx, y, LABEL, true);
                lx += f.width(l.label) + 4;
            }
            g.text(f, l.value, lx, y, l.color, true);
            y += 10;
        }
    }
}
