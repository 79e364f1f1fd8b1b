// Stand-in for Minecraft's blocks used by the mod and its scenarios.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public final class Blocks {
    public static final Block AIR = new Block("Air");
    public static final Block STONE = new Block("Stone");
    /**
     * Water is a plain block here, and so is the furnace below; Minecraft gives each its own block
     * class.
     */
    public static final Block WATER = new Block("Water");
    public static final Block HAY_BLOCK = new Block("Hay Bale");
    public static final Block HONEY_BLOCK = new Block("Honey Block");
    public static final Block SLIME_BLOCK = new Block("Slime Block");
    public static final Block POWDER_SNOW = new Block("Powder Snow");
    public static final Block COBWEB = new Block("Cobweb");
    public static final Block SCAFFOLDING = new Block("Scaffolding", BlockTags.CLIMBABLE);
    public static final Block POINTED_DRIPSTONE = new Block("Pointed Dripstone");
    public static final Block RED_BED = new BedBlock("Red Bed");
    public static final Block FURNACE = new Block("Furnace");
    public static final Block SMOKER = new SmokerBlock("Smoker");
    public static final Block BLAST_FURNACE = new BlastFurnaceBlock("Blast Furnace");
    public static final Block SHULKER_BOX = new ShulkerBoxBlock("Shulker Box");
}
