// Stand-in for Minecraft's block tags used here.
package net.minecraft.tags;

import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> CLIMBABLE = TagKey.of("climbable");
}
