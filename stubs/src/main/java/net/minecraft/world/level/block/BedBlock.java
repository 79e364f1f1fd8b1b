// Stand-in for Minecraft's bed block type.
package net.minecraft.world.level.block;

public class BedBlock extends Block {
    public BedBlock(String name) {
        super(name);
    }
}
