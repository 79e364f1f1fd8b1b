/*
 * Passes every chat line through Chat.link before the chat component stores and shows it, so
 * coordinates in it become clickable marks.
 */
package faith.seized.contraband.mixin;

import faith.seized.contraband.Chat;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(ChatComponent.class)
public class ChatComponentMixin {

	/** Replaces the incoming line with its linked copy. */
	@ModifyVariable(method = "addMessage", at = @At("HEAD"), argsOnly = true)
	private Component contraband$link(Component message) {
		return Chat.link(message);
	}
}
