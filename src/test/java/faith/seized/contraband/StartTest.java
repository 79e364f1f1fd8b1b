package faith.seized.contraband;

import static faith.seized.contraband.Play.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.locale.Language;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest {

    @Test
    void loadedModRegistersItsKeysAndDrawsItsPanels() {
        Play.world().setPos(8.5, 64, -3.5);
        List<KeyMapping> keys = KeyMappingHelper.REGISTERED;
        assertEquals(List.of("key.contraband.menu", "key.contraband.share", "key.contraband.zoom", "key.contraband.clear"),
                keys.stream().map(KeyMapping::getName).toList());
        assertEquals("Contraband", keys.get(0).getCategory().label().getString());
        assertEquals("Zoom", Language.getOrDefault(keys.get(2).getName()));

        mc.player.setRot(180, 0);
        ItemStack pick = new ItemStack(Items.IRON_PICKAXE);
        pick.setDamageValue(60);
        mc.player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.DIAMOND_CHESTPLATE));
        mc.player.getInventory().setItem(0, pick);
        Play.ticks(2);
        GuiGraphicsExtractor g = mc.frame();
        assertEquals("8 64 -4", Play.value(g, "XYZ"));
        assertEquals("1 -1", Play.value(g, "Nether"));
        assertEquals("north -Z", Play.value(g, "Facing"));
        assertEquals("190", Play.value(g, "Iron Pickaxe"));

        Play.press(GLFW.GLFW_KEY_K);
        Play.ticks(1);
        assertInstanceOf(SettingsScreen.class, mc.gui.screen());
    }
}
