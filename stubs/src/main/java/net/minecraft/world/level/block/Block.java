// Stand-in for Minecraft's block type: a name and its tags.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final String name;
    public final Set<TagKey<Block>> tags;
    /**
     * A single state per block, unlike Minecraft's property-based states.
     */
    private final BlockState state = new BlockState(this);

    @SafeVarargs
    public Block(String name, TagKey<Block>... tags) {
        this.name = name;
        this.tags = Set.of(tags);
    }

    public BlockState defaultBlockState() {
        return state;
    }
}
