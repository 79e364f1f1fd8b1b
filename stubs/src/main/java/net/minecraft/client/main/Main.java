// Stand-in for the Minecraft launcher and game start: loads the mods through the stand-in Fabric
// Loader, builds a small singleplayer world with a player in it, runs some ticks and one frame, and
// prints the text that frame drew.
package net.minecraft.client.main;

import net.fabricmc.loader.impl.Launch;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public final class Main {
    public static void main(String[] args) throws ReflectiveOperationException {
        Minecraft mc = boot();
        play(mc);
        int y = Integer.MIN_VALUE;
        StringBuilder out = new StringBuilder();
        for (GuiGraphicsExtractor.Drawn d : mc.frame().drawn) {
            if (d.text() == null) continue;
            boolean item = d.kind().equals("item");
            out.append(d.y() == y ? " " : "\n").append(item ? "[" + d.text() + "]" : d.text());
            // An item's number is drawn 4 px lower, beside it.
            y = d.y() + (item ? 4 : 0);
        }
        System.out.println(out.toString().strip());
    }

    /** Joins a new world in a diamond chestplate, holding a worn iron pickaxe, and plays 40 ticks. */
    public static void play(Minecraft mc) {
        mc.join("New World", null, world(Level.OVERWORLD));
        mc.player.setPos(8.5, 64, -3.5);
        mc.player.setRot(180, 0);
        mc.player.onGround = true;
        mc.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.DIAMOND_CHESTPLATE));
        ItemStack pick = new ItemStack(Items.IRON_PICKAXE);
        pick.setDamageValue(60);
        mc.player.getInventory().setItem(0, pick);
        for (int i = 0; i < 40; i++) mc.tick();
    }

    /** Starts the game with the mods loaded, as the launcher does. */
    public static Minecraft boot() throws ReflectiveOperationException {
        Minecraft mc = new Minecraft();
        Launch.start();
        return mc;
    }

    /** A stone floor at y 63 from -32 to 32, with the chunks around it loaded. */
    public static Level world(net.minecraft.resources.ResourceKey<Level> dimension) {
        Level level = new Level(dimension);
        for (int x = -32; x <= 32; x++) {
            for (int z = -32; z <= 32; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
        }
        for (int cx = -3; cx <= 2; cx++) {
            for (int cz = -3; cz <= 2; cz++) level.setChunkLoaded(cx, cz, true);
        }
        return level;
    }
}
