/*
 * Checks the hold-to-zoom key: how far the field of view eases, how much turning slows, and how
 * the wheel changes the zoom level while zoomed or is left to the game. frames() spaces frames a
 * tenth of a second apart because the ease follows elapsed time rather than a frame count. Each
 * test ends by releasing Z, because key state outlives the world Play.world() makes.
 */
package faith.seized.contraband;

import static faith.seized.contraband.Play.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ZoomTest {

    /** Frames over about a second and a half, each a tenth of a second apart, the most the ease takes. */
    private static GuiGraphicsExtractor frames() throws InterruptedException {
        GuiGraphicsExtractor g = null;
        for (int i = 0; i < 15; i++) {
            Thread.sleep(100);
            g = mc.frame();
        }
        return g;
    }

    @AfterEach
    void release() throws InterruptedException {
        // The down flag lives in KeyMapping instances that last for the whole run and that a new
        // world does not reset, so Z is released and the view eased back before the next test.
        mc.key(GLFW.GLFW_KEY_Z, false);
        frames();
    }

    @Test
    void holdingTheKeyNarrowsTheViewSlowsTurningAndTheWheelZoomsFurther() throws InterruptedException {
        Play.world();
        mc.frame();
        assertEquals(70, mc.gameRenderer.fov);
        mc.key(GLFW.GLFW_KEY_Z, true);
        frames();
        // With the default zoom of 4, 70 / 4 = 17.5.
        assertEquals(17.5F, mc.gameRenderer.fov);

        mc.mouseHandler.onMove(mc.mouseHandler.x() + 40, mc.mouseHandler.y());
        mc.frame();
        // A 40 px mouse move turns the player only 1.5 degrees while zoomed.
        assertEquals(1.5F, mc.player.getYRot(), 1e-4);

        mc.mouseHandler.onScroll(0, 0, 1);
        // While zoomed, the wheel goes to the zoom rather than the hotbar: slot 0 stays selected
        // and the zoom rises from 4 to 5.
        assertEquals(0, mc.player.getInventory().selected);
        assertEquals(5.0F, Config.get.zoom);
        assertEquals("5.0x", Play.find(frames(), "5.0x").text());
        // After the ease, 70 / 5 = 14, and the level is drawn as 5.0x.
        assertEquals(14F, mc.gameRenderer.fov, 1e-4);

        mc.key(GLFW.GLFW_KEY_Z, false);
        frames();
        assertEquals(70, mc.gameRenderer.fov);
    }

    @Test
    void zoomStaysWithinItsBounds() {
        Play.world();
        mc.key(GLFW.GLFW_KEY_Z, true);
        for (int i = 0; i < 30; i++) Zoom.scroll(1);
        // Thirty steps either way pass both ends, so the zoom stops at 50 going up and at 1.5
        // going down.
        assertEquals(50F, Config.get.zoom);
        for (int i = 0; i < 30; i++) Zoom.scroll(-1);
        assertEquals(1.5F, Config.get.zoom);
        // A zero step returns false.
        assertFalse(Zoom.scroll(0));
    }

    @Test
    void wheelIsLeftToTheGameWithoutZoom() throws InterruptedException {
        Play.world();
        // With the zoom feature off, holding Z keeps the view at 70, the wheel moves the hotbar
        // from slot 0 round to 8, and the zoom stays at 4.
        Config.get.on.put("zoom", false);
        mc.key(GLFW.GLFW_KEY_Z, true);
        frames();
        assertEquals(70, mc.gameRenderer.fov);
        mc.mouseHandler.onScroll(0, 0, 1);
        assertEquals(8, mc.player.getInventory().selected);
        assertEquals(4F, Config.get.zoom);

        Config.get.on.remove("zoom");
        // With the feature on again but a screen open, the view stays at 70, the wheel leaves the
        // zoom at 4, and no level label is drawn.
        mc.gui.setScreen(new SettingsScreen(null));
        frames();
        assertEquals(70, mc.gameRenderer.fov);
        mc.mouseHandler.onScroll(0, 0, 1);
        assertEquals(4F, Config.get.zoom);
        assertNull(Play.find(mc.frame(), "4.0x"));
    }
}
