// Stand-in for Minecraft's container screen: slots hit by the mouse, the drop key over a slot, and a
// click outside the window, all through slotClicked.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected int leftPos, topPos, imageWidth = 176, imageHeight = 166;
    private Slot hovered;

    protected AbstractContainerScreen(T menu, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() {
        return menu;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    private Slot slotAt(double x, double y) {
        for (Slot s : menu.slots) {
            if (x >= leftPos + s.x && x < leftPos + s.x + 16 && y >= topPos + s.y && y < topPos + s.y + 16) return s;
        }
        return null;
    }

    @Override
    public void mouseMoved(double x, double y) {
        hovered = slotAt(x, y);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent e, boolean doubleClick) {
        Slot s = slotAt(e.x(), e.y());
        boolean outside = e.x() < leftPos || e.y() < topPos || e.x() >= leftPos + imageWidth || e.y() >= topPos + imageHeight;
        // Every hit is a plain PICKUP, unlike Minecraft, where shift-click makes QUICK_MOVE and a
        // double click PICKUP_ALL.
        if (s != null) slotClicked(s, s.index, e.button(), ContainerInput.PICKUP);
        else if (outside) slotClicked(null, AbstractContainerMenu.SLOT_CLICKED_OUTSIDE, e.button(), ContainerInput.PICKUP);
        return true;
    }

    @Override
    public boolean keyPressed(int key) {
        if (hovered == null || !minecraft.options.keyDrop.matches(key)) return false;
        // Button 0 always throws one item; Minecraft passes 1, the whole stack, when Ctrl is held.
        slotClicked(hovered, hovered.index, 0, ContainerInput.THROW);
        return true;
    }

    protected void slotClicked(Slot slot, int slotId, int button, ContainerInput input) {
        menu.clicked(slotId, button, input, minecraft.player);
    }
}
