/*
 * Checks furnace timers. Closing the screen of a furnace, smoker or blast furnace stores an entry
 * with the block's kind, position and remaining ticks in the world memory. The HUD then shows a
 * row named after the block kind that counts down while the chunk is loaded. useAndLeave places
 * the block, faces it, opens a screen over a menu built from the given slots and numbers, and
 * presses Escape, which stores the entry.
 */
package faith.seized.contraband;

import static faith.seized.contraband.Play.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractFurnaceScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class FurnaceTest {

    /** Opens the block at x 2 65 z, which the player faces, with these slots and numbers, then closes it. */
    private static List<Config.Furnace> useAndLeave(Block block, int z, int[] data, ItemStack... slots) {
        // The block is two blocks east and one up from the player's feet, straight ahead at yaw
        // -90.
        mc.level.setBlock(new BlockPos(2, 65, z), block.defaultBlockState());
        mc.player.setPos(0.5, 64, z + 0.5);
        mc.player.setRot(-90, 0);
        Play.ticks(1);
        // The menu reads its four numbers through this lambda, one per data index.
        AbstractFurnaceMenu menu = new AbstractFurnaceMenu(new SimpleContainer(slots), i -> data[i]) {};
        mc.gui.setScreen(new AbstractFurnaceScreen<>(menu, Component.literal(block.name)) {});
        Play.press(GLFW.GLFW_KEY_ESCAPE);
        // The list is the live world memory, so later ticks change what the caller holds.
        return Config.world().furnaces;
    }

    private static ItemStack[] slots(int ore, int coal, int ingots) {
        return new ItemStack[]{new ItemStack(Items.RAW_IRON, ore), new ItemStack(Items.COAL, coal), new ItemStack(Items.IRON_INGOT, ingots)};
    }

    @Test
    void closingAFurnaceStoresHowLongItKeepsCooking() {
        Play.world();
        // 4 of the 20 fit beside 60 ingots: 4 times 200, less the 50 done, with fuel to spare.
        Config.Furnace f = useAndLeave(Blocks.FURNACE, 0, new int[]{100, 1600, 50, 200}, slots(20, 1, 60)).get(0);
        assertEquals("Furnace 2 65 0 750", f.kind + " " + f.at.x + " " + f.at.y + " " + f.at.z + " " + f.ticks);
        assertFalse(f.fuelOut);
        // 750 ticks at 20 a second is 37.5 s, shown as 0:37.
        assertEquals("0:37", Play.value(mc.frame(), "Furnace"));

        // A smoker cooks 20 at 100 each and burns its coal in 800: the fuel runs out first.
        f = useAndLeave(Blocks.SMOKER, 3, new int[]{0, 0, 0, 0}, slots(20, 1, 0)).get(1);
        // 800 ticks at 20 a second is the 0:40 shown before "then out of fuel".
        assertEquals("Smoker 800", f.kind + " " + f.ticks);
        assertEquals("0:40, then out of fuel", Play.value(mc.frame(), "Smoker"));
        // 3 ore at 100 ticks each is 300, with two coal to spare.
        f = useAndLeave(Blocks.BLAST_FURNACE, 6, new int[]{0, 0, 0, 0}, slots(3, 2, 0)).get(2);
        assertEquals("Blast furnace 300", f.kind + " " + f.ticks);
        GuiGraphicsExtractor g = mc.frame();
        // The 300-tick Blast furnace row is drawn above the Furnace row.
        assertTrue(Play.find(g, "Blast furnace").y() < Play.find(g, "Furnace").y());
    }

    @Test
    void timersCountWhileLoadedAndAreForgottenLongAfter() {
        Play.world();
        List<Config.Furnace> fs = useAndLeave(Blocks.FURNACE, 0, new int[]{0, 0, 0, 200}, slots(1, 1, 0));
        assertEquals(200, fs.get(0).ticks);
        Play.ticks(10);
        // Ten loaded ticks take 200 down to 190.
        assertEquals(190, fs.get(0).ticks);
        mc.level.setChunkLoaded(0, 0, false);
        Play.ticks(10);
        // With chunk 0 0 unloaded the timer holds at 190.
        assertEquals(190, fs.get(0).ticks);
        fs.get(0).ticks = 0;
        assertEquals("done", Play.value(mc.frame(), "Furnace"));
        // A finished entry stays through 12000 more ticks, even unloaded, and is dropped on the
        // tick after.
        Play.ticks(12000);
        assertEquals(1, fs.size());
        Play.ticks(1);
        assertTrue(fs.isEmpty());

        // Reopening replaces the entry; an empty furnace, or the setting off, leaves none.
        mc.level.setChunkLoaded(0, 0, true);
        useAndLeave(Blocks.FURNACE, 0, new int[]{0, 0, 0, 200}, slots(1, 1, 0));
        // A second close at the same position replaces the entry instead of adding one.
        assertEquals(1, useAndLeave(Blocks.FURNACE, 0, new int[]{0, 0, 0, 200}, slots(2, 1, 0)).size());
        // With no ore in the input slot, no entry is stored.
        assertTrue(useAndLeave(Blocks.FURNACE, 0, new int[]{0, 0, 0, 200}, slots(0, 1, 0)).isEmpty());
        Config.get.on.put("furnaces", false);
        assertTrue(useAndLeave(Blocks.FURNACE, 0, new int[]{0, 0, 0, 200}, slots(1, 1, 0)).isEmpty());
    }
}
