/*
 * Guards the drop key in play: the selected stack only drops when Guard.allow lets it, as
 * ContainerScreenMixin does for drops from an open inventory.
 */
package faith.seized.contraband.mixin;

import faith.seized.contraband.Guard;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LocalPlayer.class)
public class LocalPlayerMixin {

	/** Cancels the drop, which then reports that nothing dropped. */
	@Inject(method = "drop", at = @At("HEAD"), cancellable = true)
	private void contraband$guard(boolean fullStack, CallbackInfoReturnable<Boolean> cir) {
		if (!Guard.allow(((LocalPlayer) (Object) this).getItemBySlot(EquipmentSlot.MAINHAND))) {
			cir.setReturnValue(false);
		}
	}
}
