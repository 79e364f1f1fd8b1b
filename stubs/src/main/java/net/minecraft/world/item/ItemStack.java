// Stand-in for Minecraft's item stack: item, count, damage and data components as plain state.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private final Map<DataComponents.Type<?>, Object> components = new HashMap<>();
    private int count, damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return item; }
    public boolean is(Item i) { return !isEmpty() && item == i; }
    public int getCount() { return count; }
    public int getMaxStackSize() { return item.maxStack; }
    public boolean isDamageableItem() { return !isEmpty() && item.maxDamage > 0; }
    public int getMaxDamage() { return item.maxDamage; }
    public int getDamageValue() { return damage; }
    public void setDamageValue(int d) { damage = d; }
    /**
     * Ignores enchantment; Minecraft raises an enchanted stack's rarity, common or uncommon to
     * rare, rare to epic.
     */
    public Rarity getRarity() { return isEmpty() ? Rarity.COMMON : item.rarity; }
    public boolean has(DataComponents.Type<?> type) { return components.containsKey(type); }
    /**
     * True even for an empty enchantment list, whereas Minecraft needs at least one enchantment.
     */
    public boolean isEnchanted() { return has(DataComponents.ENCHANTMENTS); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponents.Type<T> type) {
        return (T) components.get(type);
    }

    public <T> void set(DataComponents.Type<T> type, T value) {
        components.put(type, value);
    }

    public ItemEnchantments getEnchantments() {
        ItemEnchantments e = get(DataComponents.ENCHANTMENTS);
        return e == null ? new ItemEnchantments() : e;
    }

    public void enchant(ResourceKey<Enchantment> key, int level) {
        ItemEnchantments e = getEnchantments();
        e.set(new Holder<>(key), level);
        set(DataComponents.ENCHANTMENTS, e);
    }

    public Component getHoverName() {
        Component name = get(DataComponents.CUSTOM_NAME);
        return name != null ? name : Component.literal(isEmpty() ? "Air" : item.name);
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        // Damage is not compared here; Minecraft keeps damage as a component, so it counts.
        return a.item == b.item && a.components.equals(b.components);
    }

    public ItemStack copy() {
        ItemStack c = new ItemStack(item, count);
        c.damage = damage;
        c.components.putAll(components);
        return c;
    }

    /** Takes up to n items off this stack into a new one. */
    public ItemStack split(int n) {
        ItemStack c = copy();
        c.count = Math.min(n, count);
        count -= c.count;
        return c;
    }
}
