// Stand-in for Minecraft's block state: the block, its tags and its fluid.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() { return block; }
    public boolean is(Block b) { return block == b; }
    public boolean is(TagKey<Block> tag) { return block.tags.contains(tag); }
    public boolean isAir() { return block == Blocks.AIR; }
    /**
     * Only the water block itself reports water here; in Minecraft, waterlogged blocks also report
     * water.
     */
    public FluidState getFluidState() { return new FluidState(block == Blocks.WATER); }

    public record FluidState(boolean water) {
        public boolean is(TagKey<FluidState> tag) {
            return water && tag == FluidTags.WATER;
        }
    }
}
