// Stand-in for Minecraft's shulker box block type.
package net.minecraft.world.level.block;

public class ShulkerBoxBlock extends Block {
    public ShulkerBoxBlock(String name) {
        super(name);
    }
}
