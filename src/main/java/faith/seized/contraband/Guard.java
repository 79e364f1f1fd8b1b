/*
 * Decides whether a drop of a given item stack may go ahead. allow lets ordinary items through at
 * once. A precious stack is blocked on the first press, with an overlay prompt, and remembered
 * with the time. A second drop of an identical stack within 1500 ms passes and clears the memory.
 * The remembered stack and time are shared static state for all calls.
 */
package faith.seized.contraband;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.ShulkerBoxBlock;

/**
 * Enchanted, named, rare or epic items, shulker boxes, totems and elytra have
 * to be dropped twice within 1.5 seconds.
 */
public final class Guard {
    private static ItemStack last = ItemStack.EMPTY;
    private static long lastAt;

    private Guard() {
    }

    /**
     * Empty stacks never count; any one of the listed properties is enough.
     */
    public static boolean precious(ItemStack s) {
        if (s.isEmpty()) {
            return false;
        }
        if (s.isEnchanted() || s.has(DataComponents.STORED_ENCHANTMENTS) || s.has(DataComponents.CUSTOM_NAME)) {
            return true;
        }
        if (s.getItem() instanceof BlockItem b && b.getBlock() instanceof ShulkerBoxBlock) {
            return true;
        }
        if (s.is(Items.TOTEM_OF_UNDYING) || s.is(Items.ELYTRA)) {
            return true;
        }
        return s.getRarity() == Rarity.RARE || s.getRarity() == Rarity.EPIC;
    }

    /** True if the drop should happen. */
    public static boolean allow(ItemStack s) {
        // The guard is on by default when the drop_guard setting is missing.
        if (!Config.get.on("drop_guard", true) || !precious(s)) {
            return true;
        }
        long now = System.currentTimeMillis();
        // Same item and same components, so a copy with a different name or enchantments does not
        // confirm. Clearing last means a third press starts over.
        if (now - lastAt < 1500 && ItemStack.isSameItemSameComponents(last, s)) {
            last = ItemStack.EMPTY;
            return true;
        }
        // A copy is stored so the comparison uses the stack as it was when first pressed.
        last = s.copy();
        lastAt = now;
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) {
            mc.player.sendOverlayMessage(Component.literal("Drop ").append(s.getHoverName()).append("? Press again"));
        }
        // Any blocked press, including one for a different precious item, restarts the 1500 ms
        // window.
        return false;
    }
}
