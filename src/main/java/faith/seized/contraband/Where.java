/*
 * Static helpers for the other classes: dimension ids and display names, mapping saved points into
 * the current dimension, compass arrows, and formatting of distances and tick counts. local and
 * arrow read the live client level or the player, so they need a loaded world.
 */
package faith.seized.contraband;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Geometry and names for positions. */
public final class Where {
    /**
     * Eight arrows clockwise from straight ahead, one per 45 degrees.
     */
    private static final String[] ARROWS = {"\u2191", "\u2197", "\u2192", "\u2198", "\u2193", "\u2199", "\u2190", "\u2196"};

    private Where() {
    }

    /** The level's registry id. */
    public static String dim(Level level) {
        return level.dimension().identifier().toString();
    }

    public static String dimName(String dim) {
        return switch (dim) {
            case "minecraft:overworld" -> "Overworld";
            case "minecraft:the_nether" -> "Nether";
            case "minecraft:the_end" -> "End";
            // Other dimensions show the id after the colon, with underscores turned into spaces.
            default -> dim.substring(dim.indexOf(':') + 1).replace('_', ' ');
        };
    }

    /** A saved point as a position in the dimension you are standing in. */
    public static Vec3 local(Config.Point p) {
        Minecraft mc = Minecraft.getInstance();
        String here = dim(mc.level);
        // Block coordinates are shifted to the block centre.
        double x = p.x + 0.5, z = p.z + 0.5;
        if (p.dim.equals(here)) {
            return new Vec3(x, p.y, z);
        }
        // Overworld points are divided by 8 when viewed from the Nether, and Nether points are
        // multiplied by 8 when viewed from the Overworld; y is kept.
        if (p.dim.equals("minecraft:overworld") && here.equals("minecraft:the_nether")) {
            return new Vec3(x / 8, p.y, z / 8);
        }
        if (p.dim.equals("minecraft:the_nether") && here.equals("minecraft:overworld")) {
            return new Vec3(x * 8, p.y, z * 8);
        }
        // No mapping exists for other pairs of dimensions.
        return null;
    }

    public static String arrow(Player player, Vec3 to) {
        double dx = to.x - player.getX(), dz = to.z - player.getZ();
        /* Minecraft's yaw: 0 faces +Z (south), 90 faces -X (west). */
        float yaw = (float) Math.toDegrees(Math.atan2(-dx, dz));
        float rel = Mth.wrapDegrees(yaw - player.getYRot());
        // Snaps the relative angle to the nearest 45 degrees. For example, 100 degrees gives
        // round(2.22) = 2, the right arrow; floorMod turns negative steps like -1 into 7.
        return ARROWS[Math.floorMod(Math.round(rel / 45f), 8)];
    }

    public static String distance(double m) {
        // Below 1000, whole metres; otherwise kilometres with one decimal, so 1530 gives "1.5 km".
        return m < 1000 ? Math.round(m) + " m" : String.format("%.1f km", m / 1000);
    }

    public static double flat(Player player, Vec3 to) {
        double dx = to.x - player.getX(), dz = to.z - player.getZ();
        return Math.sqrt(dx * dx + dz * dz);
    }

    public static String clock(int ticks) {
        // Negative tick counts show as 0:00. For example, 1250 ticks is 62 seconds, or "1:02".
        int s = Math.max(0, ticks) / 20;
        return (s / 60) + ":" + String.format("%02d", s % 60);
    }
}
