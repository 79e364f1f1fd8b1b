/*
 * Checks the drop guard. Guard.precious decides which stacks need a confirmation, and Guard.allow
 * refuses the first try on such a stack with an "again" prompt in the overlay, then lets the next
 * try on the same stack through. The drop key in play goes through LocalPlayerMixin; the throw key
 * over an inventory slot and a click outside the window are guarded too.
 */
package faith.seized.contraband;

import static faith.seized.contraband.Play.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class GuardTest {

    private static void drop() {
        // Q is the drop key, and the tick lets the drop go through.
        Play.press(GLFW.GLFW_KEY_Q);
        Play.ticks(1);
    }

    @Test
    void dropKeyInPlayNeedsASecondPressForPreciousItems() {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        // Sharpness V makes the sword precious; a plain diamond sword is not.
        sword.enchant(Enchantments.SHARPNESS, 5);
        Inventory inv = Play.world().getInventory();
        inv.setItem(0, sword);
        drop();
        assertTrue(inv.getItem(0).is(Items.DIAMOND_SWORD));
        assertEquals("Drop Diamond Sword? Press again", Play.overlay());
        drop();
        assertTrue(inv.getItem(0).isEmpty());
        assertEquals(1, mc.player.dropped.size());

        inv.setItem(0, new ItemStack(Items.STONE, 5));
        drop();
        // Stone is not precious, so one press drops one of the five with no prompt.
        assertEquals(4, inv.getItem(0).getCount());

        Config.get.on.put("drop_guard", false);
        // With drop_guard off, the enchanted copy drops on the first press.
        inv.setItem(0, sword.copy());
        drop();
        assertTrue(inv.getItem(0).isEmpty());
    }

    @Test
    void inventoryThrowAndOutsideClickAreGuardedToo() {
        Inventory inv = Play.world().getInventory();
        ItemStack named = new ItemStack(Items.STONE);
        named.set(DataComponents.CUSTOM_NAME, Component.literal("Keepsake"));
        inv.setItem(0, named);
        inv.setItem(1, new ItemStack(Items.TOTEM_OF_UNDYING));
        AbstractContainerMenu menu = new AbstractContainerMenu() {
            {
                // 36 slots in rows of 9, 18 px apart, starting at 8 84 inside the window.
                for (int i = 0; i < 36; i++) addSlot(new Slot(inv, i, 8 + i % 9 * 18, 84 + i / 9 * 18));
            }
        };
        mc.gui.setScreen(new AbstractContainerScreen<>(menu, Component.literal("Inventory")) {});
        // The window's corner is at 125 37 on a 427 by 240 screen.
        mc.mouseHandler.onMove(140, 128);
        Play.press(GLFW.GLFW_KEY_Q);
        assertEquals("Drop Keepsake? Press again", Play.overlay());
        assertFalse(inv.getItem(0).isEmpty());
        Play.press(GLFW.GLFW_KEY_Q);
        assertTrue(inv.getItem(0).isEmpty());

        // 158 128 is over slot 1, so the click picks up the totem.
        Play.click(158, 128, 0);
        assertTrue(menu.getCarried().is(Items.TOTEM_OF_UNDYING));
        // 20 20 is outside the window: the first click keeps the totem on the cursor and prompts,
        // the second throws it.
        Play.click(20, 20, 0);
        assertTrue(menu.getCarried().is(Items.TOTEM_OF_UNDYING));
        Play.click(20, 20, 0);
        assertTrue(menu.getCarried().isEmpty());
        assertEquals(List.of("Keepsake", "Totem of Undying"), mc.player.dropped.stream().map(s -> s.getHoverName().getString()).toList());
    }

    @Test
    void preciousStacks() {
        ItemStack book = new ItemStack(Items.STONE);
        // Stored enchantments make even stone precious, and an empty set still counts.
        book.set(DataComponents.STORED_ENCHANTMENTS, new ItemEnchantments());
        for (ItemStack s : List.of(book, new ItemStack(Items.SHULKER_BOX), new ItemStack(Items.TOTEM_OF_UNDYING),
                new ItemStack(Items.ELYTRA), new ItemStack(Items.NETHER_STAR))) {
            assertTrue(Guard.precious(s), s.getHoverName().getString());
        }
        assertFalse(Guard.precious(new ItemStack(Items.DIAMOND_SWORD)));
        assertFalse(Guard.precious(ItemStack.EMPTY));
    }

    @Test
    void anotherPreciousStackRestartsAndAThirdPressStartsOver() {
        Play.world();
        ItemStack wings = new ItemStack(Items.ELYTRA), box = new ItemStack(Items.SHULKER_BOX);
        // Trace: the wings are refused, the box is refused and becomes the pending stack, the
        // wings are refused again because the box replaced them, the next wings press passes, a
        // third press is refused as a new first, and stone always passes.
        assertFalse(Guard.allow(wings));
        assertFalse(Guard.allow(box));
        assertFalse(Guard.allow(wings));
        assertTrue(Guard.allow(wings));
        assertFalse(Guard.allow(wings));
        assertTrue(Guard.allow(new ItemStack(Items.STONE)));
    }
}
