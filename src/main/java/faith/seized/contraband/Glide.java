/*
 * Estimates how far the player can still travel while fall-flying, and publishes the result in the
 * public static fields for other code to read. tick runs only while the player is gliding, at most
 * every tenth call. It finds the glide item's remaining airtime and sums the thrust of every
 * firework in the inventory. fly then steps a copy of the player's position and velocity through a
 * rocket phase at level pitch. From where that phase ends, it glides at several pitches, and the
 * widest horizontal distance from the start wins.
 */
package faith.seized.contraband;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * How far the player can still glide. Flight is simulated forward: first on the
 * rockets in the inventory, then gliding out whatever wing durability is left.
 */
public final class Glide {
    /**
     * Horizontal distance in blocks from the current position to the furthest landing point found;
     * set to 0 whenever the player is not gliding.
     */
    public static double reach;
    /**
     * Total count of firework rockets across all inventory slots, counted on each recompute.
     */
    public static int rockets;
    /** true when the rockets would outlast the wings' durability. */
    public static boolean wingsFirst;

    /**
     * Counts calls while gliding so the simulation reruns only on every tenth; reset to 0 on
     * landing so the next glide computes on its first tick.
     */
    private static int age;

    private Glide() {
    }

    /**
     * Call once per client tick; the results stay in the static fields between recomputes.
     */
    public static void tick(Player p) {
        if (!p.isFallFlying()) {
            reach = 0;
            age = 0;
            return;
        }
        // Post-increment means the first gliding call (age 0) always computes, then calls 10, 20
        // and so on.
        if (age++ % 10 != 0) {
            return;
        }

        ItemStack wings = ItemStack.EMPTY;
        for (EquipmentSlot s : EquipmentSlot.VALUES) {
            ItemStack st = p.getItemBySlot(s);
            // The loop keeps going, so if several slots qualify, the last one in
            // EquipmentSlot.VALUES order is used.
            if (LivingEntity.canGlideUsing(st, s)) {
                wings = st;
            }
        }
        // With no damageable wings, airtime is unlimited and only fly's 12000-tick cap bounds the
        // glide.
        int airTicks = Integer.MAX_VALUE;
        if (!wings.isEmpty() && wings.isDamageableItem()) {
            // Keeps one point of durability back. For example, max damage 432 with 0 damage gives
            // 431, and Unbreaking III gives 431 * 20 * 4 = 34480 ticks.
            int left = wings.getMaxDamage() - 1 - wings.getDamageValue();
            airTicks = left * 20 * (level(wings, Enchantments.UNBREAKING) + 1);
        }

        rockets = 0;
        int boost = 0;
        for (int i = 0; i < p.getInventory().getContainerSize(); i++) {
            ItemStack s = p.getInventory().getItem(i);
            if (!s.is(Items.FIREWORK_ROCKET)) {
                continue;
            }
            Fireworks fw = s.get(DataComponents.FIREWORKS);
            // A rocket without the component counts as flight 1. With flight duration 1, flight is
            // 2 and each rocket is worth 25 ticks, so a stack of 64 gives 1600.
            int flight = 1 + (fw == null ? 0 : fw.flightDuration());
            rockets += s.getCount();
            /* 10 ticks of thrust per unit of flight, plus 5 for the launch. */
            boost += s.getCount() * (10 * flight + 5);
        }

        Level level = p.level();
        double g = p.getGravity();
        boolean slow = p.hasEffect(MobEffects.SLOW_FALLING);
        // State layout shared with fly: x, y, z, then velocity x, y, z; fly mutates the array in
        // place.
        double[] start = {p.getX(), p.getY(), p.getZ(), p.getDeltaMovement().x, p.getDeltaMovement().y, p.getDeltaMovement().z};
        float yaw = p.getYRot();
        wingsFirst = boost > airTicks;

        /* Rockets first, level along the look, until they or the wings run out. */
        double[] s = start.clone();
        // used is the number of ticks the rocket phase actually ran. It can be fewer than
        // requested if the path hits ground, so the glide phase gets the rest of the wing time.
        int used = boost > 0 ? fly(level, s, yaw, 0, Math.min(boost, airTicks), true, g, slow) : 0;

        /* Then glide out the remaining wing time at a range of pitches and keep the furthest. */
        double best = 0;
        // Twelve pitches from -3 (slightly up) to 30 (nose down), each starting from a fresh copy
        // of the post-rocket state.
        for (float pitch = -3; pitch <= 30; pitch += 3) {
            double[] t = s.clone();
            fly(level, t, yaw, pitch, airTicks - used, false, g, slow);
            // Only horizontal distance from the original start counts; the final height is
            // ignored.
            best = Math.max(best, Math.hypot(t[0] - start[0], t[2] - start[2]));
        }
        reach = best;
    }

    /**
     * Advances s tick by tick with fixed glide physics along the given yaw and pitch, adding
     * rocket thrust when rocket is true. It returns how many ticks ran before ticks, the 12000 cap
     * or a ground hit stopped it.
     */
    private static int fly(Level level, double[] s, float yaw, float pitch, int ticks, boolean rocket, double g, boolean slow) {
        float pitchRad = pitch * (float) (Math.PI / 180.0);
        float yawRad = -yaw * (float) (Math.PI / 180.0);
        double lx = Math.sin(yawRad) * Math.cos(pitchRad), ly = -Math.sin(pitchRad), lz = Math.cos(yawRad) * Math.cos(pitchRad);
        double lookH = Math.sqrt(lx * lx + lz * lz);
        // cos squared of pitch: 1 at level flight, shrinking as the nose tips, which weakens both
        // gravity reduction and the lift conversion below.
        double lift = Math.cos(pitchRad) * Math.cos(pitchRad);
        // Stays at MIN_VALUE until the first sample, so nothing counts as ground before then.
        int ground = Integer.MIN_VALUE;

        int t = 0;
        for (; t < ticks && t < 12000; t++) {
            double moveH = Math.hypot(s[3], s[5]);
            // Slow falling caps gravity at 0.01, but only while not climbing.
            double grav = slow && s[4] <= 0 ? Math.min(g, 0.01) : g;
            s[4] += grav * (-1 + lift * 0.75);
            if (s[4] < 0 && lookH > 0) {
                // When sinking, part of the downward speed is turned into forward motion along the
                // look direction.
                double c = s[4] * -0.1 * lift;
                s[3] += lx * c / lookH;
                s[4] += c;
                s[5] += lz * c / lookH;
            }
            // Negative pitch means looking up: horizontal speed is traded for climb.
            if (pitchRad < 0 && lookH > 0) {
                double c = moveH * -Math.sin(pitchRad) * 0.04;
                s[3] += -lx * c / lookH;
                s[4] += c * 3.2;
                s[5] += -lz * c / lookH;
            }
            if (lookH > 0) {
                // Steers horizontal velocity 10% of the way toward the look direction each tick
                // while keeping the current horizontal speed.
                s[3] += (lx / lookH * moveH - s[3]) * 0.1;
                s[5] += (lz / lookH * moveH - s[5]) * 0.1;
            }
            s[3] *= 0.99;
            s[4] *= 0.98;
            s[5] *= 0.99;
            if (rocket) {
                // Each rocket tick pulls velocity halfway toward 1.5 blocks per tick along the
                // look, plus a 0.1 push.
                s[3] += lx * 0.1 + (lx * 1.5 - s[3]) * 0.5;
                s[4] += ly * 0.1 + (ly * 1.5 - s[4]) * 0.5;
                s[5] += lz * 0.1 + (lz * 1.5 - s[5]) * 0.5;
            }
            s[0] += s[3];
            s[1] += s[4];
            s[2] += s[5];
            // Ground height is sampled every fourth tick to limit heightmap lookups; t = 0 passes,
            // so the first tick already has a height.
            if ((t & 3) == 0) {
                ground = ground(level, s[0], s[2], ground);
            }
            // Stops on reaching the last sampled ground height or falling below the world's
            // bottom.
            if (s[1] <= ground || s[1] < level.getMinY()) {
                break;
            }
        }
        return t;
    }

    /**
     * Returns the height to treat as ground under x, z; last is the previous sample and is reused
     * where nothing can be read.
     */
    private static int ground(Level level, double x, double z, int last) {
        int bx = (int) Math.floor(x), bz = (int) Math.floor(z);
        if (level.dimensionType().hasCeiling()) {
            // In dimensions with a ceiling, the heightmap would give the roof, so sea level is
            // used instead.
            return level.getSeaLevel();
        }
        /* Over an unloaded chunk, keep the last known ground height, or sea level if there is none yet. */
        if (!level.getChunkSource().hasChunk(bx >> 4, bz >> 4)) {
            return last == Integer.MIN_VALUE ? level.getSeaLevel() : last;
        }
        return level.getHeight(Heightmap.Types.MOTION_BLOCKING, bx, bz);
    }

    /**
     * Scans the stack's enchantments for one matching key and returns its level, or 0 if absent.
     */
    static int level(ItemStack stack, ResourceKey<Enchantment> key) {
        for (Object2IntMap.Entry<Holder<Enchantment>> e : stack.getEnchantments().entrySet()) {
            if (e.getKey().is(key)) {
                return e.getIntValue();
            }
        }
        return 0;
    }
}
