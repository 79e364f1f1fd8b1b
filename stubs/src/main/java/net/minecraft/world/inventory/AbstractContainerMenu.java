// Stand-in for Minecraft's menu: slots and the carried stack; a pickup swaps the carried stack with
// a slot's, a throw or a click outside drops into the player's dropped list.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    public final List<Slot> slots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int i) {
        return slots.get(i);
    }

    public ItemStack getCarried() {
        return carried;
    }

    public void clicked(int slotId, int button, ContainerInput input, Player player) {
        if (slotId == SLOT_CLICKED_OUTSIDE) {
            if (!carried.isEmpty()) player.dropped.add(carried);
            carried = ItemStack.EMPTY;
            return;
        }
        Slot slot = slots.get(slotId);
        ItemStack s = slot.getItem();
        if (input == ContainerInput.THROW) {
            if (!s.isEmpty()) player.dropped.add(s.split(button == 1 ? s.getCount() : 1));
        } else {
            slot.set(carried);
            carried = s;
        }
    }
}
