// Stand-in for Minecraft's blast furnace block type.
package net.minecraft.world.level.block;

public class BlastFurnaceBlock extends Block {
    public BlastFurnaceBlock(String name) {
        super(name);
    }
}
