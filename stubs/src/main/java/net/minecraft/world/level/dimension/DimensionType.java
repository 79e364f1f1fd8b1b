// Stand-in for Minecraft's dimension type: only whether it has a roof.
package net.minecraft.world.level.dimension;

public record DimensionType(boolean hasCeiling) {
}
