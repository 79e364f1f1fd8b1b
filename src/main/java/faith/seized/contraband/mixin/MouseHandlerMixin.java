/*
 * Hooks client mouse input for zoom. Mouse-look deltas are divided by Zoom's current factor before
 * they reach the player's turn call. Wheel scrolls are offered to Zoom first and dropped when it
 * consumes them.
 */
package faith.seized.contraband.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import faith.seized.contraband.Zoom;

import net.minecraft.client.MouseHandler;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public class MouseHandlerMixin {

	/** Divides mouse-look turning by the current zoom factor. */
	@WrapOperation(
		method = "turnPlayer",
		at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;turn(DD)V")
	)
	private void contraband$slow(LocalPlayer player, double dx, double dy, Operation<Void> original) {
		// A factor above 1 slows turning: with factor 2, a dx of 10 becomes 5, and a factor of 1
		// leaves it unchanged.
		float factor = Zoom.current();
		original.call(player, dx / factor, dy / factor);
	}

	/** Cancels the scroll when the zoom handler consumes it. */
	@Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
	private void contraband$scroll(long window, double h, double v, CallbackInfo ci) {
		// Only the vertical amount is passed on; cancelling at the head stops the game's normal
		// scroll handling from also running.
		if (Zoom.scroll(v)) {
			ci.cancel();
		}
	}
}
