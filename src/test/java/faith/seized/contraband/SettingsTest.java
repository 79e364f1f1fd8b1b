/*
 * Drives the settings screen and the HUD editor with key presses, wheel steps, clicks and drags on
 * the shared client, then checks what Config holds and what the next frame draws. The effect of
 * each input is read from a fresh mc.frame() taken after it, and labels are found by the text that
 * frame drew. Panel positions are checked two ways: as the stored anchor and offset for each axis,
 * and as the x where the coordinates text lands.
 */
package faith.seized.contraband;

import static faith.seized.contraband.Play.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import faith.seized.contraband.hud.HudEditScreen;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class SettingsTest {

    /** Clicks the middle of the text drawn on this frame. */
    private static void click(String text) {
        // The text must be on this frame, because find gives null otherwise and the test then
        // stops here with a NullPointerException.
        GuiGraphicsExtractor.Drawn d = Play.find(mc.frame(), text);
        // Clicks at the horizontal middle of the text and 4 px below its top, inside the row;
        // button 0 is the left button.
        Play.click((d.x() + d.x2()) / 2.0, d.y() + 4, 0);
    }

    /**
     * Press and release come with no frame in between, so the screen sees the button go down at
     * the start point and come up at the end point.
     */
    private static void drag(double x, double y, double toX, double toY) {
        mc.mouseHandler.onMove(x, y);
        mc.mouseHandler.onButton(0, true);
        mc.mouseHandler.onMove(toX, toY);
        mc.mouseHandler.onButton(0, false);
    }

    @Test
    void settingsScreenSwitchesFeaturesAndPanels() throws Exception {
        Play.world();
        Config.Furnace f = new Config.Furnace();
        f.at = new Config.Point(5, 64, 5, "minecraft:overworld");
        f.kind = "Furnace";
        f.ticks = 400;
        Config.world().furnaces.add(f);
        // K only records a click on its key binding, so a tick runs before the frame is read.
        Play.press(GLFW.GLFW_KEY_K);
        Play.ticks(1);
        // The HUD still draws under the settings screen: 400 ticks at 20 ticks a second is 20
        // seconds, shown as 0:20.
        assertEquals("0:20", Play.value(mc.frame(), "Furnace"));
        click("Furnace timers");
        // Turning the row off changes Config at once and writes the JSON file, and the furnace
        // line is gone from the next frame.
        assertFalse(Config.get.on("furnaces", true));
        assertTrue(Files.readString(Path.of("config/contraband.json")).contains("\"furnaces\": false"));
        assertNull(Play.value(mc.frame(), "Furnace"));

        // The list ends with the backing row, and scrolling stops there and at the top.
        for (int i = 0; i < 40; i++) mc.mouseHandler.onScroll(0, 0, -1);
        // Forty wheel steps down reach the end of the list; the next assertion shows this, since
        // one more step leaves the row where it was.
        int bottom = Play.find(mc.frame(), "Dark backing").y();
        mc.mouseHandler.onScroll(0, 0, -1);
        assertEquals(bottom, Play.find(mc.frame(), "Dark backing").y());
        click("Dark backing");
        GuiGraphicsExtractor.Drawn xyz = Play.find(mc.frame(), "XYZ");
        // With the backing on, a fill of that colour starts 2 px left of the coordinates text.
        assertTrue(mc.frame().drawn.stream().anyMatch(d -> d.kind().equals("fill") && d.color() == 0x90000000 && d.x() == xyz.x() - 2));
        // Five steps back up bring the Biome row into view.
        for (int i = 0; i < 5; i++) mc.mouseHandler.onScroll(0, 0, 1);
        click("Biome");
        assertEquals("Plains", Play.value(mc.frame(), "Biome"));
        for (int i = 0; i < 40; i++) mc.mouseHandler.onScroll(0, 0, 1);
        // Scrolling up past the top also stops, which leaves the Features heading at y 44.
        assertEquals(44, Play.find(mc.frame(), "Features").y());

        click("Move HUD");
        assertInstanceOf(HudEditScreen.class, mc.gui.screen());
        // The editor has the settings screen as its parent, so Escape returns there, and a second
        // Escape closes everything.
        Play.press(GLFW.GLFW_KEY_ESCAPE);
        assertInstanceOf(SettingsScreen.class, mc.gui.screen());
        Play.press(GLFW.GLFW_KEY_ESCAPE);
        assertNull(mc.gui.screen());
    }

    @Test
    void editorAnchorsADroppedPanelToTheNearestSide() {
        Play.world();
        mc.gui.setScreen(new HudEditScreen(null));
        // With no saved spot, the coordinates panel starts at x 4, and the first drag shows its y
        // is 4.
        assertEquals(4, Play.find(mc.frame(), "XYZ").x());
        // Coordinates is 58 by 19; dropped past the right edge it snaps 2 px in, anchored right.
        drag(6, 6, 440, 100);
        // Dragging from 6,6 to 440,100 moves the panel by 434 and 94, to 438,98. Its right edge,
        // at 496, is past 427, so it anchors right (ax 1) 2 px in and keeps the top anchor at y
        // 98.
        Config.Spot s = Config.get.hud.get("coords");
        assertEquals(1, s.ax);
        assertEquals(2, s.x);
        assertEquals(0, s.ay);
        assertEquals(98, s.y);
        // After the window widens to 500 and the editor closes, the right-anchored panel follows
        // the edge: 500 - 2 - 58 = 440.
        mc.resize(500, 240);
        Play.press(GLFW.GLFW_KEY_ESCAPE);
        assertEquals(440, Play.find(mc.frame(), "XYZ").x());

        // Near the middle it snaps to the centre line; low down it anchors to the bottom.
        mc.gui.setScreen(new HudEditScreen(null));
        mc.frame();
        // From 440,98, a move of -223 and +130 puts the panel at 217,228. Its middle, 246, is near
        // 250, so it centres (ax 2, x 0). Its bottom, 247, is past 240, so it anchors to the
        // bottom 2 px up. Centred, it draws at 250 - 29 = 221.
        drag(445, 100, 222, 230);
        s = Config.get.hud.get("coords");
        assertEquals(2, s.ax);
        assertEquals(0, s.x);
        assertEquals(1, s.ay);
        assertEquals(2, s.y);
        assertEquals(221, Play.find(mc.frame(), "XYZ").x());

        mc.frame();
        // A right click inside the panel, now spanning 221 to 279 across and 219 to 238 down,
        // removes its saved spot, and the default place returns.
        Play.click(225, 225, 1);
        assertNull(Config.get.hud.get("coords"));
        assertEquals(4, Play.find(mc.frame(), "XYZ").x());

        // Off the top-left corner it stays on screen, 2 px in.
        drag(6, 6, -50, -50);
        s = Config.get.hud.get("coords");
        assertEquals(0, s.ax);
        assertEquals(2, s.x);
        assertEquals(2, s.y);
    }
}
