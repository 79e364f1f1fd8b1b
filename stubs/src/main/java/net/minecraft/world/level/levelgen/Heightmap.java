// Stand-in for Minecraft's heightmap kinds used here.
package net.minecraft.world.level.levelgen;

public final class Heightmap {
    public enum Types { MOTION_BLOCKING }
}
