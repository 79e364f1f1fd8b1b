/*
 * Narrows the frame's field of view by Zoom's divisor. The game works out the field of view once a
 * frame, which is the once-per-frame call that Zoom.factor needs to advance its ease.
 */
package faith.seized.contraband.mixin;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import faith.seized.contraband.Zoom;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(GameRenderer.class)
public class GameRendererMixin {

	/** Divides the field of view by the zoom factor: 70 at a factor of 4 becomes 17.5. */
	@ModifyReturnValue(method = "getFov", at = @At("RETURN"))
	private float contraband$zoom(float fov) {
		return fov / Zoom.factor();
	}
}
