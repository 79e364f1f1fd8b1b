// Stand-in for Minecraft's GUI draw list: records each text, fill and item drawn, with its place and
// colour, and drops what falls wholly outside an enabled scissor.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    public record Drawn(String kind, String text, int x, int y, int x2, int y2, int color) {}

    public final List<Drawn> drawn = new ArrayList<>();
    private final int width, height;
    private int[] scissor;

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    private void add(String kind, String text, int x, int y, int x2, int y2, int color) {
        // Only the vertical span is tested, and a partly covered draw is kept whole, unlike
        // Minecraft, whose scissor clips pixels on both axes.
        if (scissor == null || y2 > scissor[1] && y < scissor[3]) drawn.add(new Drawn(kind, text, x, y, x2, y2, color));
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        add("fill", null, x1, y1, x2, y2, color);
    }

    public void horizontalLine(int x1, int x2, int y, int color) {
        fill(x1, y, x2 + 1, y + 1, color);
    }

    public void verticalLine(int x, int y1, int y2, int color) {
        fill(x, y1 + 1, x + 1, y2, color);
    }

    public void outline(int x, int y, int w, int h, int color) {
        add("outline", null, x, y, x + w, y + h, color);
    }

    /**
     * The shadow flag is ignored here; Minecraft draws a shadow when it is set.
     */
    public void text(Font f, String s, int x, int y, int color, boolean shadow) {
        add("text", s, x, y, x + f.width(s), y + f.lineHeight, color);
    }

    public void text(Font f, FormattedCharSequence s, int x, int y, int color, boolean shadow) {
        text(f, s.text(), x, y, color, shadow);
    }

    public void centeredText(Font f, String s, int x, int y, int color) {
        text(f, s, x - f.width(s) / 2, y, color, true);
    }

    public void item(ItemStack s, int x, int y) {
        add("item", s.getHoverName().getString(), x, y, x + 16, y + 16, 0);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) {
        scissor = new int[]{x1, y1, x2, y2};
    }

    public void disableScissor() {
        scissor = null;
    }
}
