/*
 * Offers each clicked chat event to Chat.click before the game's default handling, so a click on a
 * linked coordinate sets the marker instead of going to the server as a custom click.
 */
package faith.seized.contraband.mixin;

import faith.seized.contraband.Chat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.ClickEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Screen.class)
public class ScreenMixin {

	/** Skips the default handling when the click was one of the mod's marks. */
	@Inject(method = "defaultHandleGameClickEvent", at = @At("HEAD"), cancellable = true)
	private static void contraband$click(ClickEvent event, Minecraft mc, Screen screen, CallbackInfo ci) {
		if (Chat.click(event)) {
			ci.cancel();
		}
	}
}
