// Stand-in for Minecraft's furnace menu: input, fuel and output slots over a container, and the
// furnace's progress numbers (lit time left, lit duration, cooking progress, cooking total).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public abstract class AbstractFurnaceMenu extends AbstractContainerMenu {
    private final ContainerData data;

    protected AbstractFurnaceMenu(Container furnace, ContainerData data) {
        this.data = data;
        addSlot(new Slot(furnace, 0, 56, 17));
        addSlot(new Slot(furnace, 1, 56, 53));
        addSlot(new Slot(furnace, 2, 116, 35));
    }
}
