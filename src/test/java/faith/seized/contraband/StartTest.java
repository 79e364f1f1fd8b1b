/*
 * Checks that the mod, once the game has started and run its entrypoints, has registered its four
 * keys in order under its own category. It also checks that the mod draws its HUD values for the
 * scenario Main.play builds, and that K opens the settings screen.
 */
package faith.seized.contraband;

import static faith.seized.contraband.Play.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.main.Main;
import net.minecraft.locale.Language;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class StartTest {

    @Test
    void loadedModRegistersItsKeysAndDrawsItsPanels() {
        Play.world();
        // REGISTERED keeps the keys in the order they were registered through Fabric's helper, so
        // the list check also checks their order.
        List<KeyMapping> keys = KeyMappingHelper.REGISTERED;
        assertEquals(List.of("key.contraband.menu", "key.contraband.share", "key.contraband.zoom", "key.contraband.clear"),
                keys.stream().map(KeyMapping::getName).toList());
        assertEquals("Contraband", keys.get(0).getCategory().label().getString());
        assertEquals("Zoom", Language.getOrDefault(keys.get(2).getName()));

        // The world and player that the start command plays in.
        Main.play(mc);
        GuiGraphicsExtractor g = mc.frame();
        assertEquals("8 64 -4", Play.value(g, "XYZ"));
        // The Nether value is the overworld x and z divided by 8 and rounded down: 8 / 8 = 1, and
        // -4 / 8 = -0.5 gives -1.
        assertEquals("1 -1", Play.value(g, "Nether"));
        assertEquals("north -Z", Play.value(g, "Facing"));
        assertEquals("190", Play.value(g, "Iron Pickaxe"));

        Play.press(GLFW.GLFW_KEY_K);
        // The K press only takes effect in the next tick, so one tick runs before the screen is
        // checked.
        Play.ticks(1);
        assertInstanceOf(SettingsScreen.class, mc.gui.screen());
    }
}
