/*
 * Owns every HUD panel and decides where each one goes. The static block fills ELEMENTS once. On
 * each frame, layout asks every enabled panel to prepare, then places it at the spot saved in
 * Config under its id or at the next free place in its default column, and writes the results into
 * the shared PLACED list. render runs layout and draws from PLACED, and the edit screen runs the
 * same layout in preview mode, so PLACED only holds the latest call. tick feeds the speed panel
 * from player movement.
 */
package faith.seized.contraband.hud;

import faith.seized.contraband.Config;
import faith.seized.contraband.Fall;
import faith.seized.contraband.Glide;
import faith.seized.contraband.Where;
import faith.seized.contraband.Zoom;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.phys.Vec3;

/**
 * The HUD widgets: small read-outs drawn on top of the vanilla HUD. Each is its own panel
 * that can be switched on or off and placed in the edit screen.
 */
public final class Hud {
    /**
     * One panel's resolved position and size for the current layout, plus the alignment that draw
     * uses.
     */
    public record Placed(Element e, int x, int y, int w, int h, int align) {}

    private Hud() {}

    private static Minecraft mc() {
        return Minecraft.getInstance();
    }

    /**
     * Horizontal speed from the last sample, and the position it was measured from; a null lastPos
     * means there is no earlier sample.
     */
    private static double speed;
    private static Vec3 lastPos;

    // The match is on the config key, not the panel name. The checkbox writes "hud." + id.
    public static boolean enabled(Element e) {
        return Config.get.on("hud." + e.id, e.def);
    }

    public static void tick(Minecraft mc) {
        if (mc.player == null) {
            // Dropping the old position keeps the first sample after the player returns from
            // spanning the gap.
            lastPos = null;
            return;
        }
        Vec3 now = mc.player.position();
        // The distance covered since the previous call, times 20, gives blocks per second when
        // this runs once per tick at 20 ticks per second: 0.2 blocks gives 4.0. Vertical movement
        // is ignored.
        if (lastPos != null) speed = Math.hypot(now.x - lastPos.x, now.z - lastPos.z) * 20;
        lastPos = now;
    }

    /** Resolve every enabled element's spot for the current screen size. */
    public static void layout(Minecraft mc, Font f, int sw, int sh, boolean preview) {
        PLACED.clear();
        // With the F3 overlay open, unplaced left-column panels step aside so they don't
        // print on top of it.
        boolean debug = mc.debugEntries.isOverlayVisible() && !preview;
        // Running cursors for the three default stacks: the left stack grows down from the top,
        // the right dock grows up from the bottom, and the centre stack starts 14 px below the
        // middle.
        int left = 4, bottom = sh - 4, center = sh / 2 + 14;
        for (Element e : ELEMENTS) {
            // A disabled panel is never prepared, and a panel with no lines takes no space in its
            // stack.
            if (!enabled(e) || !e.prepare(mc, preview)) continue;
            int w = e.width(f), h = e.height();
            int x, y, align;
            Config.Spot s = Config.get.hud.get(e.id);
            // Saved panels never move the cursors, so the default stacks are laid out as if the
            // saved panels were absent.
            if (s != null) {
                align = s.ax;
                // ax 0 measures from the left edge, 1 from the right edge to the panel's right
                // side, and 2 from the screen centre to the panel centre; ay 0 measures from the
                // top, otherwise from the bottom to the panel's bottom. With sw 400, w 60, ax 1
                // and x 10, the panel lands at x 330.
                x = s.ax == 0 ? s.x : s.ax == 1 ? sw - s.x - w : sw / 2 - w / 2 + s.x;
                y = s.ay == 0 ? s.y : sh - s.y - h;
                // Back on screen, whatever the resolution did since.
                x = Math.max(0, Math.min(sw - w, x));
                // A panel taller than the screen ends at 0, because the max is applied last; the
                // same holds for width.
                y = Math.max(0, Math.min(sh - h, y));
            } else if (e.column == 0) {
                if (debug) continue;
                align = 0;
                x = 4;
                y = left;
                left += h + 4;
            } else if (e.column == 1) {
                align = 1;
                x = sw - 4 - w;
                y = bottom - h;
                // The right dock grows upward: each panel sits above the previous one with a 4 px
                // gap.
                bottom -= h + 4;
            } else {
                align = 2;
                x = sw / 2 - w / 2;
                y = center;
                // Centre panels stack downward with a 3 px gap.
                center += h + 3;
            }
            PLACED.add(new Placed(e, x, y, w, h, align));
        }
    }

    public static void render(GuiGraphicsExtractor g, DeltaTracker delta) {
        Minecraft mc = mc();
        // Nothing is drawn while the HUD is hidden or the edit screen is open, since that screen
        // draws its own preview layout.
        if (mc.player == null || mc.gui.hud.isHidden()
                || mc.gui.screen() instanceof HudEditScreen) return;
        layout(mc, mc.font, g.guiWidth(), g.guiHeight(), false);
        for (Placed p : PLACED) p.e().draw(g, mc.font, p.x(), p.y(), p.w(), p.align(), Config.get.backing);
    }

    /**
     * List order is layout order, so it decides which panel comes first in each default stack.
     */
    public static final List<Element> ELEMENTS = new ArrayList<>();
    /**
     * Rebuilt by every layout call, and read by the edit screen for hit testing.
     */
    public static final List<Placed> PLACED = new ArrayList<>();

    static {
        ELEMENTS.add(new Element("coords", "Coordinates", true, 0, (l, p) -> {
            LocalPlayer pl = mc().player;
            if (pl == null) return;
            l.add(new Element.Line("XYZ", pl.getBlockX() + " " + pl.getBlockY()
                + " " + pl.getBlockZ(), Element.VALUE));
            // The other dimension's coordinates too, because portals map 8:1.
            String d = Where.dim(mc().level);
            if (d.equals("minecraft:overworld"))
                l.add(new Element.Line("Nether", Math.floorDiv(pl.getBlockX(), 8) + " "
                    + Math.floorDiv(pl.getBlockZ(), 8), Element.VALUE));
            if (d.equals("minecraft:the_nether"))
                l.add(new Element.Line("Overworld", pl.getBlockX() * 8 + " " + pl.getBlockZ() * 8, Element.VALUE));
        }));

        ELEMENTS.add(new Element("facing", "Facing", true, 0, (l, p) -> {
            LocalPlayer pl = mc().player;
            if (pl == null) return;
            Direction dir = pl.getDirection();
            String axis = switch (dir) {
                case NORTH -> "-Z";
                case SOUTH -> "+Z";
                case WEST -> "-X";
                // EAST and any other direction fall through to +X.
                default -> "+X";
            };
            l.add(new Element.Line("Facing", dir.getName() + " " + axis, Element.VALUE));
        }));

        ELEMENTS.add(new Element("biome", "Biome", false, 0, (l, p) -> {
            LocalPlayer pl = mc().player;
            if (pl == null) return;
            // The biome name comes from the translation key built from the biome's identifier;
            // there is no row when the biome has no key.
            mc().level.getBiome(pl.blockPosition()).unwrapKey().ifPresent(k ->
                l.add(new Element.Line("Biome", Component.translatable(
                    k.identifier().toLanguageKey("biome")).getString(), Element.VALUE)));
        }));

        ELEMENTS.add(new Element("light", "Light level", false, 0, (l, p) -> {
            LocalPlayer pl = mc().player;
            if (pl == null) return;
            // Only block light is read, not sky light, at the block containing the player's
            // position.
            int b = mc().level.getBrightness(LightLayer.BLOCK,
                BlockPos.containing(pl.getX(), pl.getY(), pl.getZ()));
            // At 0 block light a hostile can spawn here.
            l.add(new Element.Line("Light", b == 0 ? "0, mobs can spawn" : String.valueOf(b),
                b == 0 ? 0xFFE5484D : Element.VALUE));
        }));

        ELEMENTS.add(new Element("speed", "Speed", false, 0, (l, p) -> {
            if (mc().player == null) return;
            l.add(new Element.Line("Speed", String.format(Locale.ROOT, "%.1f m/s", speed), Element.VALUE));
        }));

        ELEMENTS.add(new Element("clock", "Day and time", false, 0, (l, p) -> {
            if (mc().level == null) return;
            long t = mc().level.getOverworldClockTime();
            // A day is 24000 ticks, and days count from 1.
            long day = t / 24000 + 1;
            // Tick 0 is shown as 6:00, hence the 6000 shift before scaling 24000 ticks to 1440
            // minutes: t 0 gives 360 minutes, 6:00, and t 18000 wraps to 0:00.
            int mins = (int) (((t % 24000) + 6000) % 24000 * 1440 / 24000);
            l.add(new Element.Line("Day " + day,
                String.format(Locale.ROOT, "%d:%02d", mins / 60, mins % 60), Element.VALUE));
        }));

        ELEMENTS.add(new Element("fps", "Fps and ping", false, 0, (l, p) -> {
            if (mc().player == null) return;
            l.add(new Element.Line("Fps", String.valueOf(mc().getFps()), Element.VALUE));
            // Only against a server.
            if (mc().getSingleplayerServer() == null) {
                PlayerInfo info = mc().player.connection.getPlayerInfo(mc().player.getUUID());
                // There is no ping row when the connection has no entry for the player.
                if (info != null) l.add(new Element.Line("Ping", info.getLatency() + " ms", Element.VALUE));
            }
        }));

        ELEMENTS.add(new Element("marker", "Marker", true, 0, (l, p) -> {
            LocalPlayer pl = mc().player;
            if (pl == null) return;
            Config.Point m = Config.world().marker;
            if (m == null) {
                // The sample row appears only in preview, when no marker is set.
                if (p) l.add(new Element.Line("Marker", "230 m \u2197", Element.VALUE));
                return;
            }
            Vec3 v = Where.local(m);
            // No local position: name the dimension instead of a distance and heading.
            if (v == null) {
                l.add(new Element.Line("Marker", "in the " + Where.dimName(m.dim),
                    Element.VALUE));
                return;
            }
            // When the marker belongs to another dimension but still has a local position, the
            // suffix names the current dimension.
            String via = m.dim.equals(Where.dim(mc().level)) ? ""
                : ", " + Where.dimName(Where.dim(mc().level)) + " side";
            l.add(new Element.Line("Marker", Where.distance(Where.flat(pl, v))
                + " " + Where.arrow(pl, v) + via, Element.VALUE));
        }));

        ELEMENTS.add(new Element("death", "Death pile", true, 0, (l, p) -> {
            LocalPlayer pl = mc().player;
            // Nothing to show with death tracking off.
            if (pl == null || !Config.get.on("death", true)) return;
            Config.Death d = Config.world().death;
            if (d == null) {
                if (p) l.add(new Element.Line("Death", "120 m \u2199  3:41", Element.VALUE));
                return;
            }
            Vec3 v = Where.local(d.at);
            // "in the Nether", not a distance in the wrong dimension.
            String where = v == null || !d.at.dim.equals(Where.dim(mc().level)) ? "in the "
                + Where.dimName(d.at.dim)
                : Where.distance(Where.flat(pl, v)) + " " + Where.arrow(pl, v);
            if (d.kept) {
                // Kept items: no despawn timer.
                l.add(new Element.Line("Death", where,  Element.VALUE));
            } else if (d.ticks > 0) {
                // ticks counts down to despawn; under 1200 the row turns red, and zero or less
                // shows despawned in grey.
                l.add(new Element.Line("Death", where + "  " + Where.clock(d.ticks),
                    d.ticks < 1200 ? 0xFFE5484D : Element.VALUE));
            } else {
                l.add(new Element.Line("Death", where + "  despawned", 0xFFAAAAAA));
            }
        }));

        ELEMENTS.add(new Element("furnaces", "Furnace timers", true, 0, (l, p) -> {
            if (mc().player == null || !Config.get.on("furnaces", true)) return;
            // A copy, so sorting does not reorder the list kept in Config.
            List<Config.Furnace> fs = new ArrayList<>(Config.world().furnaces);
            if (fs.isEmpty() && p) {
                l.add(new Element.Line("Furnace", "1:12", Element.VALUE));
                return;
            }
            // Soonest first.
            fs.sort(Comparator.comparingInt(f -> f.ticks));
            // At most five rows, soonest first; a running furnace whose fuel ends reads its time
            // plus then out of fuel, and a finished one reads out of fuel or done.
            for (Config.Furnace f : fs.subList(0, Math.min(5, fs.size()))) {
                // Zero or less counts as done.
                String v = f.ticks > 0
                    ? Where.clock(f.ticks) + (f.fuelOut ? ", then out of fuel" : "")
                    : f.fuelOut ? "out of fuel" : "done";
                l.add(new Element.Line(f.kind, v, Element.VALUE));
            }
        }));

        ELEMENTS.add(new Gear());

        // The centre-stack panels from here on show only when their source has something to
        // report, or in preview.
        ELEMENTS.add(new Element("glide", "Elytra reach", true, 2, (l, p) -> {
            if (Glide.reach > 0) {
                String r = Where.distance(Glide.reach) + (Glide.rockets > 0
                    ? ", " + Glide.rockets + " rockets" : "");
                l.add(new Element.Line("Reach", r, Element.VALUE));
                // The warning row has an empty label, so it prints as a value only, in red.
                if (Glide.wingsFirst)
                    l.add(new Element.Line("", "elytra breaks before the rockets run out", 0xFFE5484D));
            } else if (p) {
                l.add(new Element.Line("Reach", "2.4 km, 18 rockets", Element.VALUE));
            }
        }));

        ELEMENTS.add(new Element("fall", "Fall check", true, 2, (l, p) -> {
            if (Fall.text != null) l.add(new Element.Line("Drop", Fall.text,
                Fall.deadly ? 0xFFE5484D : Element.VALUE));
            else if (p) l.add(new Element.Line("Drop", "23 m, kills you", 0xFFE5484D));
        }));

        ELEMENTS.add(new Element("zoom", "Zoom level", true, 2, (l, p) -> {
            // Shown only while zoom is held, or in preview, as the configured zoom factor.
            if (Zoom.held() || p) l.add(new Element.Line("", String.format(Locale.ROOT, "%.1fx", Config.get.zoom), Element.VALUE));
        }));

    }
}
