// Stand-in for Minecraft's item data components used here.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.Fireworks;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class DataComponents {
    public static final Type<ItemEnchantments> ENCHANTMENTS = new Type<>();
    public static final Type<ItemEnchantments> STORED_ENCHANTMENTS = new Type<>();
    public static final Type<Component> CUSTOM_NAME = new Type<>();
    public static final Type<Fireworks> FIREWORKS = new Type<>();

    /**
     * An empty body, unlike Minecraft's component types, which carry codecs.
     */
    public static final class Type<T> {
    }
}
