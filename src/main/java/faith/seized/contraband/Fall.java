/*
 * Estimates, each tick, the fall onto the block the player is looking down at, and writes a short
 * verdict for the HUD. The two static fields are reset at the start of every tick, so they only
 * describe the current view. The estimate combines the player's fall attributes, the landing
 * block, Resistance and armor enchantments read through Glide.level.
 */
package faith.seized.contraband;

import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * the block the player is looking down at from solid ground and how hard landing there
 * would hit, for the HUD to read.
 */
public final class Fall {

    /** What the HUD shows about the drop, or null. */
    public static String text;

    /** {@link #text} says the drop ends you. */
    public static boolean deadly;

    private Fall() {}

    public static void tick(Player player) {
        // Cleared first so any early return leaves no stale warning.
        text = null;
        deadly = false;
        if (!player.onGround() || player.getAbilities().flying
                || player.getAbilities().invulnerable || player.isInWater()) return;
        // Only the top face of a block counts as somewhere to land.
        if (!(player.pick(96.0, 1.0F, true) instanceof BlockHitResult bh)
                || bh.getType() != HitResult.Type.BLOCK || bh.getDirection() != Direction.UP) return;
        // The pick reaches 96 blocks and stops at fluids. The drop runs from the feet to the hit
        // point, so standing at y 80 over a hit at y 70 gives 10.
        double drop = player.getY() - bh.getLocation().y;
        // Too short to be worth a warning.
        if (drop < 3.5) return;
        // Too far off to the side to be where you'd land.
        double side = Math.hypot(bh.getLocation().x - player.getX(), bh.getLocation().z - player.getZ());
        // Sideways reach grows with depth: a 10-block drop allows 5 blocks out, and shallower
        // drops still allow 4.
        if (side > Math.max(4.0, drop * 0.5)) return;

        BlockState state = player.level().getBlockState(bh.getBlockPos());
        int m = (int) Math.round(drop);

        // This checks the fluid state, so waterlogged blocks count as water too.
        if (state.getFluidState().is(FluidTags.WATER)) { text = m + " m into water"; return; }
        if ((state.is(Blocks.SLIME_BLOCK) && !player.isShiftKeyDown())
                || state.is(Blocks.POWDER_SNOW) || state.is(Blocks.COBWEB)
                || state.is(BlockTags.CLIMBABLE) || state.is(Blocks.SCAFFOLDING)) {
            text = m + " m, soft landing";
            return;
        }

        double dist = drop;
        float mult = 1.0F;
        if (state.getBlock() instanceof BedBlock) dist *= 0.5;
        if (state.is(Blocks.HAY_BLOCK) || state.is(Blocks.HONEY_BLOCK)) mult = 0.2F;
        if (state.is(Blocks.POINTED_DRIPSTONE)) { dist += 2.5; mult = 2.0F; }

        // Fall damage from the player's own attributes.
        double raw = Math.floor((dist + 1.0E-6 - player.getAttributeValue(Attributes.SAFE_FALL_DISTANCE))
                * mult * player.getAttributeValue(Attributes.FALL_DAMAGE_MULTIPLIER));
        if (raw <= 0.0) { text = m + " m, no damage"; return; }

        MobEffectInstance res = player.getEffect(MobEffects.RESISTANCE);
        // Each Resistance level removes 20%, so level five or above removes all of it.
        if (res != null) raw *= Math.max(0.0, 1.0 - 0.2 * (res.getAmplifier() + 1));
        int epf = 0;
        for (EquipmentSlot slot : EquipmentSlot.VALUES) {
            if (slot.getType() != EquipmentSlot.Type.HUMANOID_ARMOR) continue;
            ItemStack s = player.getItemBySlot(slot);
            // Protection counts 1 per level and Feather Falling 3, summed over the armor slots.
            // The total is capped at 20 below, so at most 80% comes off; Feather Falling IV alone
            // cuts 48%.
            epf += Glide.level(s, Enchantments.PROTECTION) + 3 * Glide.level(s, Enchantments.FEATHER_FALLING);
        }
        raw *= 1.0 - Math.min(20, epf) / 25.0;

        deadly = raw >= player.getHealth() + player.getAbsorptionAmount();
        if (deadly) text = m + " m, kills you";
        else text = m + " m, " + hearts(raw);
    }

    private static String hearts(double dmg) {
        // Rounded to whole points first, then halved, so 7.4 becomes 7 and is shown as 3.5 hearts.
        double h = Math.round(dmg) / 2.0;
        String n = h == Math.floor(h) ? String.valueOf((int) h) : String.valueOf(h);
        return n + (h == 1.0 ? " heart" : " hearts");
    }
}
