/*
 * Cancels, at the start of the container screen's slot-click handling, any click that would move a
 * stack out of the inventory when Guard.allow rejects that stack. A throw on a real slot is judged
 * by that slot's item, and a click outside the window is judged by the stack on the cursor.
 */
package faith.seized.contraband.mixin;

import faith.seized.contraband.Guard;

import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.Slot;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AbstractContainerScreen.class)
public class ContainerScreenMixin {

	/**
	 * Shadowed menu of this screen, read only to get the cursor-carried stack.
	 */
	@Shadow @Final protected AbstractContainerMenu menu;

	/** Cancels throwing a contraband stack out of an inventory or dropping a carried one outside it. */
	@Inject(method = "slotClicked", at = @At("HEAD"), cancellable = true)
	private void contraband$guard(Slot slot, int slotId, int button, ContainerInput clickType, CallbackInfo ci) {
		// The null check keeps slot.getItem() to real slots; every other click type passes through
		// untouched.
		if (clickType == ContainerInput.THROW && slot != null && !Guard.allow(slot.getItem())) {
			ci.cancel();
		} else if (slot == null && slotId == AbstractContainerMenu.SLOT_CLICKED_OUTSIDE) {
			// With no slot, only the outside-the-window id matters, and the carried stack decides.
			if (!Guard.allow(this.menu.getCarried())) {
				ci.cancel();
			}
		}
	}
}
