// Stand-in for Minecraft's item type: name, stack size, durability and rarity.
package net.minecraft.world.item;

public class Item {
    final String name;
    final int maxStack, maxDamage;
    final Rarity rarity;

    public Item(String name, int maxStack, int maxDamage, Rarity rarity) {
        this.name = name;
        this.maxStack = maxStack;
        this.maxDamage = maxDamage;
        this.rarity = rarity;
    }
}
