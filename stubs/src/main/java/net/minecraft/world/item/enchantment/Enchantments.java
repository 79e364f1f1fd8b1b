// Stand-in for Minecraft's enchantment keys used here.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    /**
     * These keys carry only an id and no registry, unlike Minecraft's, which pair the enchantment
     * registry with the id.
     */
    public static final ResourceKey<Enchantment> PROTECTION = ResourceKey.of("protection");
    public static final ResourceKey<Enchantment> FEATHER_FALLING = ResourceKey.of("feather_falling");
    public static final ResourceKey<Enchantment> UNBREAKING = ResourceKey.of("unbreaking");
    public static final ResourceKey<Enchantment> SHARPNESS = ResourceKey.of("sharpness");
}
