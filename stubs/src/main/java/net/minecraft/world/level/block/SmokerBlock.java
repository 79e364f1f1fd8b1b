// Stand-in for Minecraft's smoker block type.
package net.minecraft.world.level.block;

public class SmokerBlock extends Block {
    public SmokerBlock(String name) {
        super(name);
    }
}
