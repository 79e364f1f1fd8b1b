package faith.seized.contraband;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.level.Level;

/**
 * The stand-in game, started once with the mod loaded as the stand-in loader loads it, and a new
 * world for each test.
 */
final class Play {
    static final Minecraft mc;

    static {
        try {
            mc = Main.boot();
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Play() {}

    /** Default settings and a new singleplayer world, the player standing at 0.5 64 0.5 facing south. */
    static LocalPlayer world(String name) {
        Config.get = new Config();
        mc.gui.setScreen(null);
        mc.gui.chat.lines.clear();
        mc.gui.overlay = null;
        mc.gui.hud.hidden = false;
        mc.debugEntries.visible = false;
        mc.width = 427;
        mc.height = 240;
        mc.join(name, null, Main.world(Level.OVERWORLD));
        mc.player.setPos(0.5, 64, 0.5);
        mc.player.onGround = true;
        return mc.player;
    }

    static LocalPlayer world() {
        return world("Test");
    }

    static void press(int key) {
        mc.key(key, true);
        mc.key(key, false);
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) mc.tick();
    }

    static void click(double x, double y, int button) {
        mc.mouseHandler.onMove(x, y);
        mc.mouseHandler.onButton(button, true);
        mc.mouseHandler.onButton(button, false);
    }

    /** The first text drawn that starts with start, or null. */
    static GuiGraphicsExtractor.Drawn find(GuiGraphicsExtractor g, String start) {
        return g.drawn.stream().filter(d -> d.text() != null && d.text().startsWith(start)).findFirst().orElse(null);
    }

    /** What was drawn right after the label, or null when the label was not drawn. */
    static GuiGraphicsExtractor.Drawn after(GuiGraphicsExtractor g, String label) {
        for (int i = 0; i + 1 < g.drawn.size(); i++) {
            if (label.equals(g.drawn.get(i).text())) return g.drawn.get(i + 1);
        }
        return null;
    }

    static String value(GuiGraphicsExtractor g, String label) {
        GuiGraphicsExtractor.Drawn d = after(g, label);
        return d == null ? null : d.text();
    }

    static String overlay() {
        return mc.gui.overlay == null ? null : mc.gui.overlay.getString();
    }
}
