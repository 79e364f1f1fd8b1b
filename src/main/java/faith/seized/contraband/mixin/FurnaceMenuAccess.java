/*
 * Exposes the furnace menu's private data field through a generated accessor, so other code can
 * read its ContainerData.
 */
package faith.seized.contraband.mixin;

import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.ContainerData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractFurnaceMenu.class)
public interface FurnaceMenuAccess {

	@Accessor("data") ContainerData contraband$data();
}
