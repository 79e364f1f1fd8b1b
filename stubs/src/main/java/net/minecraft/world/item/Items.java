// Stand-in for Minecraft's items used by the mod and its scenarios.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Blocks;

public final class Items {
    /**
     * Names are plain English here; Minecraft's items name themselves through translation keys.
     */
    public static final Item STONE = new BlockItem("Stone", Blocks.STONE);
    public static final Item SHULKER_BOX = new BlockItem("Shulker Box", Blocks.SHULKER_BOX);
    public static final Item TOTEM_OF_UNDYING = new Item("Totem of Undying", 1, 0, Rarity.UNCOMMON);
    public static final Item ELYTRA = new Item("Elytra", 1, 432, Rarity.EPIC);
    public static final Item FIREWORK_ROCKET = new Item("Firework Rocket", 64, 0, Rarity.COMMON);
    public static final Item NETHER_STAR = new Item("Nether Star", 64, 0, Rarity.RARE);
    public static final Item DIAMOND_SWORD = new Item("Diamond Sword", 1, 1561, Rarity.COMMON);
    public static final Item DIAMOND_CHESTPLATE = new Item("Diamond Chestplate", 1, 528, Rarity.COMMON);
    public static final Item DIAMOND_BOOTS = new Item("Diamond Boots", 1, 429, Rarity.COMMON);
    public static final Item IRON_PICKAXE = new Item("Iron Pickaxe", 1, 250, Rarity.COMMON);
    public static final Item RAW_IRON = new Item("Raw Iron", 64, 0, Rarity.COMMON);
    public static final Item IRON_INGOT = new Item("Iron Ingot", 64, 0, Rarity.COMMON);
    public static final Item COAL = new Item("Coal", 64, 0, Rarity.COMMON);
}
