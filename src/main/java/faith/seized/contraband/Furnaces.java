/*
 * When a furnace-type screen opens, the block under the crosshair is captured and a close listener
 * is attached to that screen. On close, the slots and the menu's progress data become a countdown
 * of how long it keeps cooking. That countdown is stored in the current world's entry and saved.
 * tick counts entries down while their chunk is loaded and drops them some time after they finish.
 */
package faith.seized.contraband;

import faith.seized.contraband.mixin.FurnaceMenuAccess;

import java.util.Iterator;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractFurnaceScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BlastFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SmokerBlock;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * remembers what was burning in a furnace when you walked away from it, and runs that
 * clock while its chunk is loaded.
 */
public final class Furnaces {

    private Furnaces() {}

    public static void opened(Minecraft mc, Screen screen) {
        if (!(screen instanceof AbstractFurnaceScreen<?> fs) || mc.level == null) return;
        if (!(mc.hitResult instanceof BlockHitResult bh) || mc.hitResult.getType() != HitResult.Type.BLOCK) return;
        BlockPos pos = bh.getBlockPos();
        Block block = mc.level.getBlockState(pos).getBlock();
        String kind = block instanceof BlastFurnaceBlock ? "Blast furnace"
                : block instanceof SmokerBlock ? "Smoker" : "Furnace";
        // Smokers and blast furnaces cook twice as fast and burn fuel twice as fast.
        boolean half = !kind.equals("Furnace");
        Config.Point at = new Config.Point(pos.getX(), pos.getY(), pos.getZ(), Where.dim(mc.level));
        // Position and kind are fixed now, because by the time the screen closes the crosshair may
        // be elsewhere.
        ScreenEvents.remove(screen).register(s -> closed(mc, fs.getMenu(), at, kind, half));
    }

    private static void closed(Minecraft mc, AbstractFurnaceMenu menu, Config.Point at, String kind, boolean half) {
        Config.World w = Config.world();
        // The old entry for this spot goes first, and every exit below saves. So reopening
        // replaces the entry, and an emptied furnace leaves nothing behind.
        w.furnaces.removeIf(f -> f.at.x == at.x && f.at.y == at.y && f.at.z == at.z && f.at.dim.equals(at.dim));
        if (!Config.get.on("furnaces", true) || mc.level == null) { Config.save(); return; }

        ContainerData data = ((FurnaceMenuAccess) (Object) menu).contraband$data();
        ItemStack input = menu.getSlot(0).getItem();
        ItemStack fuel = menu.getSlot(1).getItem();
        ItemStack out = menu.getSlot(2).getItem();
        if (input.isEmpty()) { Config.save(); return; }

        int total = data.get(3) > 0 ? data.get(3) : (half ? 100 : 200);
        // Only what fits in the output counts: 20 ore into a stack of 60 ingots gives room 4, so 4
        // items cook.
        int room = out.isEmpty() ? input.getMaxStackSize() : out.getMaxStackSize() - out.getCount();
        int count = Math.min(input.getCount(), Math.max(0, room));
        // Ticks left: 4 items at 200 each, with 50 already done, gives 750.
        int need = count * total - data.get(2);
        int perFuel = mc.level.fuelValues().burnDuration(fuel) / (half ? 2 : 1);
        // Fuel left in the burning piece plus every item in the fuel slot.
        int burn = data.get(0) + perFuel * fuel.getCount();
        if (need <= 0) { Config.save(); return; }

        Config.Furnace f = new Config.Furnace();
        f.at = at;
        f.kind = kind;
        f.fuelOut = burn < need;
        // Stops when the fuel runs out, if that comes first.
        f.ticks = Math.min(need, burn);
        w.furnaces.add(f);
        Config.save();
    }

    public static void tick(Minecraft mc) {
        if (mc.level == null || mc.isPaused()) return;
        String here = Where.dim(mc.level);
        Iterator<Config.Furnace> it = Config.world().furnaces.iterator();
        while (it.hasNext()) {
            Config.Furnace f = it.next();
            // Burning only counts down while its chunk is loaded; once done, it counts toward being forgotten.
            if (f.ticks <= 0 || f.at.dim.equals(here) && mc.level.getChunkSource().hasChunk(f.at.x >> 4, f.at.z >> 4)) {
                f.ticks--;
            }
            // Dropped 12000 ticks after finishing. This isn't saved here, so the file catches up
            // on the next save.
            if (f.ticks < -12000) it.remove();
        }
    }
}
