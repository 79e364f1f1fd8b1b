// Stand-in for Minecraft's fluid tags used here.
package net.minecraft.tags;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidTags {
    public static final TagKey<BlockState.FluidState> WATER = TagKey.of("water");
}
