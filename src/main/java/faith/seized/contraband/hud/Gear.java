/*
 * A panel that shows one row per damageable worn or held item: an item icon next to the durability
 * left. prepare gathers the stacks in armour-then-hands order into items, and width, height and
 * draw read that list afterwards. The inherited lines list stays empty, hence the no-op fill
 * callback. A row's number turns red when its item nears breaking.
 */
package faith.seized.contraband.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Gear extends Element {
    private static final EquipmentSlot[] ORDER = {
        EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS,
        EquipmentSlot.FEET, EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND
    };
    private final List<ItemStack> items = new ArrayList<>();

    public Gear() {
        // Id gear, on by default, docked in the right column.
        super("gear", "Gear durability", true, 1, (l, p) -> {});
    }

    @Override
    public boolean prepare(Minecraft mc, boolean preview) {
        items.clear();
        if (mc.player != null) {
            for (EquipmentSlot slot : ORDER) {
                ItemStack s = mc.player.getItemBySlot(slot);
                if (s.isDamageableItem()) items.add(s);
            }
        }
        // Sample items appear only when the player has none, so the preview still gives something
        // to place.
        if (items.isEmpty() && preview) {
            items.add(new ItemStack(Items.DIAMOND_CHESTPLATE));
            ItemStack pick = new ItemStack(Items.IRON_PICKAXE);
            // A worn pickaxe beside an undamaged chestplate, so the preview has both a full and a
            // worn row.
            pick.setDamageValue(240);
            items.add(pick);
        }
        return !items.isEmpty();
    }

    @Override
    public int width(Font f) {
        int w = 0;
        // A 16 px icon plus a 2 px gap, then the number.
        for (ItemStack s : items) w = Math.max(w, 18 + f.width(left(s)));
        return w;
    }

    @Override
    public int height() {
        // Rows are 16 px icons with a 1 px gap, minus the gap after the last row.
        return items.size() * 17 - 1;
    }

    @Override
    public void draw(GuiGraphicsExtractor g, Font f, int x, int y, int w, int align, boolean backing) {
        for (ItemStack s : items) {
            String t = left(s);
            int tw = f.width(t);
            // Right-docked: the icon keeps to the pinned right edge and the number grows left of it.
            int ix = align == 1 ? x + w - 16 : x;
            // With x 100, w 40 and an 18 px number, the icon sits at 124 and the number at 104.
            int tx = align == 1 ? ix - 2 - tw : ix + 18;
            if (backing)
                g.fill(Math.min(ix, tx) - 2, y - 1, Math.max(ix + 16, tx + tw) + 2, y + 16, 0x90000000);
            g.item(s, ix, y);
            int remain = s.getMaxDamage() - s.getDamageValue();
            // Close to breaking shows red.
            boolean low = remain <= Math.max(10, s.getMaxDamage() / 10);
            g.text(f, t, tx, y + 4, low ? 0xFFE5484D : VALUE, true);
            y += 17;
        }
    }

    /** Durability left on the item. */
    private static String left(ItemStack s) {
        return String.valueOf(s.getMaxDamage() - s.getDamageValue());
    }
}
