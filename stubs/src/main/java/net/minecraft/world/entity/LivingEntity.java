// Stand-in for Minecraft's living entity, merged with its entity base: position, rotation, motion,
// health, effects, attributes and equipment as plain state, and a pick that walks the look vector
// through the level's blocks.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class LivingEntity {
    public boolean onGround, inWater, shiftKeyDown, fallFlying;
    public final Map<Identifier, MobEffectInstance> effects = new HashMap<>();
    public final Map<Identifier, Double> attributes = new HashMap<>(Map.of(
            Attributes.SAFE_FALL_DISTANCE, 3.0, Attributes.FALL_DAMAGE_MULTIPLIER, 1.0));
    protected final Level level;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot, health = 20, absorption;
    private Vec3 motion = Vec3.ZERO;

    public LivingEntity(Level level) {
        this.level = level;
    }

    /** Moves by the current motion. */
    public void tick() {
        // Only moves: no gravity, drag or collision here, unlike Minecraft's tick.
        setPos(x + motion.x, y + motion.y, z + motion.z);
    }

    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public int getBlockX() { return (int) Math.floor(x); }
    public int getBlockY() { return (int) Math.floor(y); }
    public int getBlockZ() { return (int) Math.floor(z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public Vec3 position() { return new Vec3(x, y, z); }
    /**
     * Eye height is fixed at 1.62 here; in Minecraft it follows the pose, lower when crouching.
     */
    public Vec3 getEyePosition() { return new Vec3(x, y + 1.62, z); }
    public float getYRot() { return yRot; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public Vec3 getDeltaMovement() { return motion; }
    public void setDeltaMovement(Vec3 v) { motion = v; }
    public double getGravity() { return 0.08; }
    public boolean onGround() { return onGround; }
    public boolean isInWater() { return inWater; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public boolean isFallFlying() { return fallFlying; }
    public float getHealth() { return health; }
    /**
     * Stores any value; Minecraft clamps health between 0 and the maximum.
     */
    public void setHealth(float h) { health = h; }
    public float getAbsorptionAmount() { return absorption; }
    public boolean isDeadOrDying() { return health <= 0; }
    public MobEffectInstance getEffect(Identifier effect) { return effects.get(effect); }
    public boolean hasEffect(Identifier effect) { return effects.containsKey(effect); }
    public double getAttributeValue(Identifier attribute) { return attributes.getOrDefault(attribute, 0.0); }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack s) { equipment.put(slot, s); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setRot(float yaw, float pitch) {
        yRot = yaw;
        xRot = Math.max(-90, Math.min(90, pitch));
    }

    /** Mouse-look: 0.15 degrees a unit of movement. */
    public void turn(double dx, double dy) {
        setRot(yRot + (float) dx * 0.15F, xRot + (float) dy * 0.15F);
    }

    /** Wings that can carry a glide: an elytra worn on the chest with more than one point left. */
    public static boolean canGlideUsing(ItemStack s, EquipmentSlot slot) {
        // Only an elytra counts here; Minecraft accepts any item with the glider component worn in
        // its equippable slot.
        return slot == EquipmentSlot.CHEST && s.is(Items.ELYTRA) && s.getDamageValue() < s.getMaxDamage() - 1;
    }

    /** The first block along the look within range, entered through the face the ray crossed. */
    public HitResult pick(double range, float partialTick, boolean fluids) {
        // The partial tick is ignored, so eye and look are not interpolated as in Minecraft; the
        // ray is sampled every 0.01 blocks and each non-air block counts as a full cube, so a
        // block the ray only clips at an edge can be missed.
        Vec3 eye = getEyePosition();
        double f = Math.toRadians(xRot), g = Math.toRadians(-yRot);
        double lx = Math.sin(g) * Math.cos(f), ly = -Math.sin(f), lz = Math.cos(g) * Math.cos(f);
        BlockPos last = BlockPos.containing(eye.x, eye.y, eye.z);
        for (double t = 0; t <= range; t += 0.01) {
            BlockPos p = BlockPos.containing(eye.x + lx * t, eye.y + ly * t, eye.z + lz * t);
            if (p.equals(last)) continue;
            BlockState s = level.getBlockState(p);
            if (!s.isAir() && (fluids || !s.getFluidState().is(FluidTags.WATER))) {
                Direction face;
                double plane;
                if (p.y() != last.y()) {
                    face = p.y() < last.y() ? Direction.UP : Direction.DOWN;
                    plane = p.y() < last.y() ? p.y() + 1 : p.y();
                    t = (plane - eye.y) / ly;
                } else if (p.x() != last.x()) {
                    face = p.x() < last.x() ? Direction.EAST : Direction.WEST;
                    plane = p.x() < last.x() ? p.x() + 1 : p.x();
                    t = (plane - eye.x) / lx;
                } else {
                    face = p.z() < last.z() ? Direction.SOUTH : Direction.NORTH;
                    plane = p.z() < last.z() ? p.z() + 1 : p.z();
                    t = (plane - eye.z) / lz;
                }
                return new BlockHitResult(new Vec3(eye.x + lx * t, eye.y + ly * t, eye.z + lz * t), face, p, false);
            }
            last = p;
        }
        Vec3 end = new Vec3(eye.x + lx * range, eye.y + ly * range, eye.z + lz * range);
        return new BlockHitResult(end, Direction.UP, BlockPos.containing(end.x, end.y, end.z), true);
    }
}
