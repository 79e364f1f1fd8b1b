/*
 * Computes the field-of-view divisor each frame, easing toward the configured zoom while the zoom
 * key is held and toward 1 otherwise. factor advances the ease and must be called once per frame.
 * current reads the last value without advancing it. scroll changes the configured zoom only while
 * zoom is active.
 */
package faith.seized.contraband;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

/** Hold a key to zoom, eased in and out. */
public final class Zoom {
    /**
     * The current divisor; 1 means no zoom.
     */
    private static float now = 1;
    private static long last;

    private Zoom() {
    }

    public static boolean held() {
        Minecraft mc = Minecraft.getInstance();
        return Config.get.on("zoom", true) && Contraband.zoomKey.isDown() && mc.gui.screen() == null && mc.player != null;
    }

    /** Eased by the time since the last frame, so the ease does not depend on FPS. */
    public static float factor() {
        long t = System.nanoTime();
        // The first call gets dt 0, and long pauses are capped at 0.1 seconds so the ease never
        // jumps.
        float dt = last == 0 ? 0 : Math.min(0.1F, (t - last) / 1e9F);
        last = t;
        float target = held() ? Config.get.zoom : 1;
        // Exponential approach: at 60 FPS, each frame closes about 21% of the remaining gap.
        now += (target - now) * (1 - (float) Math.exp(-dt * 14));
        // Snaps to the target once close enough, so the value settles exactly.
        if (Math.abs(target - now) < 0.001F) {
            now = target;
        }
        return now;
    }

    public static float current() {
        return now;
    }

    /** Scrolling while held changes the zoom level. */
    public static boolean scroll(double amount) {
        if (!held() || amount == 0) {
            return false;
        }
        // Each scroll step multiplies or divides by 1.25, kept between 1.5 and 50.
        Config.get.zoom = Mth.clamp(Config.get.zoom * (amount > 0 ? 1.25F : 0.8F), 1.5F, 50F);
        return true;
    }
}
