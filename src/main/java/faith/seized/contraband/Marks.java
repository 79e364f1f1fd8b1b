/*
 * Keeps two per-world points: a manual marker and the last death position. tick clears the marker
 * when the player reaches it. It also records a death, decides after respawn whether items were
 * kept, runs the death countdown and clears the pile when it is reached or expires. render draws a
 * beacon beam for each point that is still live. Changes are written through Config.save, and tick
 * also saves periodically.
 */
package faith.seized.contraband;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderContext;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BeaconRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The marker beam and the death pile.
 *
 * Both are drawn as a beacon beam from the bottom of the world to the top at
 * their position; points beyond render distance are drawn at its edge.
 */
public final class Marks {
    /* ARGB beam colours. */
    public static final int RED = 0xffe5484d;
    public static final int PALE = 0xffe8e2d6;

    /**
     * Player death state on the previous tick, so a death is recorded only on the transition.
     */
    private static boolean wasDead;
    /**
     * Ticks since respawn, or -1 when no post-respawn check is pending.
     */
    private static int sinceRespawn = -1;
    /**
     * Count of non-empty inventory slots at the moment of death.
     */
    private static int itemsAtDeath;
    /**
     * The pile recorded at that death. The respawn check judges only this one, so leaving from the
     * death screen for another world leaves that world's older pile as it was.
     */
    private static Config.Death pile;
    /**
     * Tick counter used only for the periodic save.
     */
    private static int clock;

    private Marks() {
    }

    /** Stores p as this world's marker. */
    public static void set(Config.Point p) {
        Config.world().marker = p;
        Config.save();
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            mc.player.sendOverlayMessage(Component.literal("Marked " + p.x + " " + p.y + " " + p.z));
        }
    }

    /**
     * Saves only when there was a marker to remove.
     */
    public static void clear() {
        Config.World w = Config.world();
        if (w.marker == null) {
            return;
        }
        w.marker = null;
        Config.save();
    }

    /**
     * Call once per client tick; it does nothing without a player and a level.
     */
    public static void tick(Minecraft mc) {
        LocalPlayer p = mc.player;
        if (p == null || mc.level == null) {
            return;
        }
        Config.World w = Config.world();
        String here = Where.dim(mc.level);

        /* Within four blocks across and six up or down, the marker is reached. */
        if (w.marker != null && w.marker.dim.equals(here)) {
            Vec3 v = Where.local(w.marker);
            if (Where.flat(p, v) < 4 && Math.abs(p.getY() - v.y) < 6) {
                w.marker = null;
                Config.save();
                p.sendOverlayMessage(Component.literal("You're there"));
            }
        }

        boolean dead = p.isDeadOrDying();
        // Only on the first tick of death; the death setting defaults on.
        if (dead && !wasDead && Config.get.on("death", true)) {
            Config.Death d = new Config.Death();
            d.at = new Config.Point(p.getBlockX(), p.getBlockY(), p.getBlockZ(), here);
            // 6000 ticks is five minutes at 20 ticks per second.
            d.ticks = 6000;
            itemsAtDeath = items(p);
            d.kept = itemsAtDeath == 0;
            if (d.kept) {
                /* Nothing was dropped; keep the mark for ten minutes. */
                d.ticks = 12000;
            }
            w.death = d;
            pile = d;
            // Cancels any pending respawn check from an earlier death.
            sinceRespawn = -1;
            Config.save();
        }
        if (!dead && wasDead) {
            sinceRespawn = 0;
        }
        wasDead = dead;

        /* Two seconds after respawn, an inventory at least half as full as at
         * death means the items were kept. */
        if (sinceRespawn >= 0 && ++sinceRespawn == 40) {
            // Half of the death-time count, but at least 1. For example, 9 slots at death needs 4
            // after respawn.
            if (w.death != null && w.death == pile && !w.death.kept && items(p) >= Math.max(1, itemsAtDeath / 2)) {
                w.death.kept = true;
                w.death.ticks = 12000;
            }
            sinceRespawn = -1;
        }

        Config.Death d = w.death;
        // The countdown does not run while paused or dead.
        if (d != null && !mc.isPaused() && !dead) {
            boolean same = d.at.dim.equals(here);
            /* The despawn countdown only runs while the pile's chunk is loaded,
             * unless the items were kept or it has already run out. */
            if (d.kept || d.ticks <= 0 || same && mc.level.getChunkSource().hasChunk(d.at.x >> 4, d.at.z >> 4)) {
                // A kept or already-expired pile keeps counting down regardless of which chunks
                // are loaded.
                d.ticks--;
            }
            // No pickup check until the respawn check is done, so a respawn near the pile does not
            // clear it early.
            if (same && sinceRespawn < 0 && Where.flat(p, Where.local(d.at)) < 3 && Math.abs(p.getY() - d.at.y) < 4) {
                /* Reached the pile. */
                w.death = null;
            } else if (d.kept ? d.ticks <= 0 : d.ticks < -1200) {
                // A kept mark ends at 0. A dropped pile stays recorded for 1200 more ticks past
                // zero, though render stops drawing it once ticks reach 0.
                w.death = null;
            }
        }

        // Saves every 600 ticks, about 30 seconds, so countdown progress persists.
        if (++clock % 600 == 0) {
            Config.save();
        }
    }

    /**
     * Counts occupied slots, not items, so a full stack counts as 1.
     */
    private static int items(Player p) {
        int n = 0;
        for (int i = 0; i < p.getInventory().getContainerSize(); i++) {
            if (!p.getInventory().getItem(i).isEmpty()) {
                n++;
            }
        }
        return n;
    }

    public static void render(LevelRenderContext ctx) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.player == null) {
            return;
        }
        Config.World w = Config.world();
        Vec3 cam = ctx.levelState().cameraRenderState.pos;
        if (w.marker != null && Config.get.on("beam", true)) {
            beam(ctx, mc, cam, Where.local(w.marker), RED);
        }
        // The death beam is shown only in the dimension where the death happened, and only while
        // the pile is kept or still counting down.
        if (w.death != null && Config.get.on("death", true) && w.death.at.dim.equals(Where.dim(mc.level))) {
            if (w.death.kept || w.death.ticks > 0) {
                beam(ctx, mc, cam, Where.local(w.death.at), PALE);
            }
        }
    }

    /**
     * at is null when Where.local cannot map the point into the current dimension, and then
     * nothing is drawn.
     */
    private static void beam(LevelRenderContext ctx, Minecraft mc, Vec3 cam, Vec3 at, int color) {
        if (at == null) {
            return;
        }
        Level level = mc.level;
        double dx = at.x - cam.x, dz = at.z - cam.z;
        double d = Math.sqrt(dx * dx + dz * dz);
        // Render distance in blocks, less 24, but never under 32. At 12 chunks, that is 192 - 24 =
        // 168.
        double max = Math.max(32, mc.options.getEffectiveRenderDistance() * 16 - 24);
        // Example: with a max of 168 and a point 672 blocks away, k is 0.25, so the beam sits 168
        // blocks out, and scale is 168 / 64, about 2.6.
        double k = d > max ? max / d : 1;
        /* Pulled in to the render distance and widened with distance so it stays visible. */
        float scale = (float) Math.max(1, d * k / 64.0);
        // Animation phase loops every 40 game ticks, with the partial tick added to smooth it
        // between ticks.
        float t = level.getGameTime() % 40 + mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);

        PoseStack ps = ctx.poseStack();
        ps.pushPose();
        // The beam is positioned relative to the camera, from the world's minimum height; the -0.5
        // offset lines it up with the block centre.
        ps.translate(dx * k - 0.5, level.getMinY() - cam.y, dz * k - 0.5);
        BeaconRenderer.submitBeaconBeam(ps, ctx.submitNodeCollector(), BeaconRenderer.BEAM_LOCATION, 1, t, 0, level.getHeight(), color, 0.20F * scale, 0.25F * scale);
        ps.popPose();
    }
}
