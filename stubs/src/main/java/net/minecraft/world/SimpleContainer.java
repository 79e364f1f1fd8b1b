// Stand-in for Minecraft's plain container.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(ItemStack... items) {
        this.items = Arrays.copyOf(items, items.length);
    }

    @Override public int getContainerSize() { return items.length; }
    /**
     * Out of range throws here; Minecraft gives empty.
     */
    @Override public ItemStack getItem(int i) { return items[i]; }
    @Override public void setItem(int i, ItemStack s) { items[i] = s; }
}
