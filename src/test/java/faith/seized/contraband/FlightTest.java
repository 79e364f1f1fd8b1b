/*
 * Checks the flight and fall rows of the HUD. While gliding, a Reach row counts the rockets in the
 * inventory and turns into a red warning when the elytra will break first; it goes on landing. A
 * Drop row reads the ground straight below the player and reports the height, death, damage in
 * hearts or a soft landing, taking the landing block, Feather Falling, Resistance and flying into
 * account.
 */
package faith.seized.contraband;

import static faith.seized.contraband.Play.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class FlightTest {

    @Test
    void glidingShowsReachAndRocketsUntilLanding() {
        LocalPlayer p = Play.world();
        // The player is at y 100, facing east and moving one block a tick east while fall-flying.
        p.setPos(0.5, 100, 0.5);
        p.setRot(-90, 0);
        p.setDeltaMovement(new Vec3(1, 0, 0));
        p.fallFlying = true;
        ItemStack wings = new ItemStack(Items.ELYTRA);
        p.setItemSlot(EquipmentSlot.CHEST, wings);
        p.getInventory().setItem(1, new ItemStack(Items.FIREWORK_ROCKET, 3));
        Play.ticks(1);
        GuiGraphicsExtractor g = mc.frame();
        // Only the 3 rockets in slot 1 are counted.
        assertTrue(Play.value(g, "Reach").endsWith(", 3 rockets"), Play.value(g, "Reach"));
        assertNull(Play.find(g, "elytra breaks"));

        // Badly worn wings together with 67 rockets turn the row into the warning after 10 ticks.
        wings.setDamageValue(420);
        p.getInventory().setItem(2, new ItemStack(Items.FIREWORK_ROCKET, 64));
        Play.ticks(10);
        assertEquals(0xFFE5484D, Play.find(mc.frame(), "elytra breaks before the rockets run out").color());

        p.fallFlying = false;
        Play.ticks(1);
        // Once fall-flying stops, the Reach row is gone from the next frame.
        assertNull(Play.find(mc.frame(), "Reach"));
    }

    /** The fall check's verdict standing on a ledge with its feet at y, looking straight down at below. */
    private static String drop(LocalPlayer p, int y, Block below) {
        // The block at y 63 is the landing surface, so the drop is y minus 64.
        mc.level.setBlock(new BlockPos(1, 63, 0), below.defaultBlockState());
        // At x 1.2 the player's 0.6-wide box still overlaps the ledge block at x 0, while its
        // centre is over column 1.
        p.setPos(1.2, y, 0.5);
        p.setRot(0, 90);
        Play.ticks(1);
        return Play.value(mc.frame(), "Drop");
    }

    @Test
    void fallCheckWeighsTheDropAndWhatSoftensIt() {
        LocalPlayer p = Play.world();
        mc.level.setBlock(new BlockPos(0, 88, 0), Blocks.STONE.defaultBlockState());
        // 89 to 64 is 25 m. Less the 3 free metres that is 22 damage, more than the 20 health
        // points, so the row says it kills and is drawn in red.
        assertEquals("25 m, kills you", drop(p, 89, Blocks.STONE));
        assertEquals(0xFFE5484D, Play.after(mc.frame(), "Drop").color());
        // The centre stack starts 14 px below the middle.
        assertEquals(240 / 2 + 14, Play.find(mc.frame(), "Drop").y());
        // 20 m less the 3 free metres is 17 damage, which is 8.5 hearts.
        assertEquals("20 m, 8.5 hearts", drop(p, 84, Blocks.STONE));
        assertEquals(0xFFFFFFFF, Play.after(mc.frame(), "Drop").color());
        assertEquals("25 m into water", drop(p, 89, Blocks.WATER));
        assertEquals("20 m, 1.5 hearts", drop(p, 84, Blocks.HAY_BLOCK));
        assertEquals("20 m, soft landing", drop(p, 84, Blocks.SCAFFOLDING));
        assertEquals("20 m, 3.5 hearts", drop(p, 84, Blocks.RED_BED));
        // A 3 m drop gives no row at all, while 4 m onto hay does.
        assertNull(drop(p, 67, Blocks.STONE));
        assertEquals("4 m, no damage", drop(p, 68, Blocks.HAY_BLOCK));

        ItemStack boots = new ItemStack(Items.DIAMOND_BOOTS);
        boots.enchant(Enchantments.FEATHER_FALLING, 4);
        p.setItemSlot(EquipmentSlot.FEET, boots);
        // Feather Falling IV boots lower the 8.5 hearts to 4.5.
        assertEquals("20 m, 4.5 hearts", drop(p, 84, Blocks.STONE));
        p.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        p.effects.put(MobEffects.RESISTANCE, new MobEffectInstance(MobEffects.RESISTANCE, 0));
        assertEquals("20 m, 7 hearts", drop(p, 84, Blocks.STONE));
        p.getAbilities().flying = true;
        // While flying there is no Drop row, however high the player is.
        assertNull(drop(p, 84, Blocks.STONE));
    }
}
