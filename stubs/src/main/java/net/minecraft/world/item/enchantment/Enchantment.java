// Stand-in for Minecraft's enchantment type, known here by its key alone.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
