/*
 * Client entry point: loads the config, registers four key bindings in the mod's own category, and
 * hooks a per-tick update, a HUD layer drawn before chat, in-world mark rendering and furnace-type
 * screen openings. Each tick handles key presses first, then runs the per-player updates in a
 * fixed order.
 */
package faith.seized.contraband;

import com.mojang.blaze3d.platform.InputConstants;

import faith.seized.contraband.hud.Hud;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.client.rendering.v1.level.LevelRenderEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Contraband implements ClientModInitializer {

    public static final Logger LOG = LoggerFactory.getLogger("contraband");

    private static final KeyMapping.Category KEYS = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath("contraband", "main"));

    public static KeyMapping menuKey;
    public static KeyMapping shareKey;
    public static KeyMapping zoomKey;
    public static KeyMapping clearKey;

    @Override
    public void onInitializeClient() {
        // Loaded before anything is hooked, so the first tick already sees saved settings.
        Config.load();

        menuKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.contraband.menu", GLFW.GLFW_KEY_K, KEYS));
        shareKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.contraband.share", GLFW.GLFW_KEY_J, KEYS));
        zoomKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.contraband.zoom", GLFW.GLFW_KEY_Z, KEYS));
        clearKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping("key.contraband.clear", InputConstants.UNKNOWN.getValue(), KEYS));

        ClientTickEvents.END_CLIENT_TICK.register(Contraband::tick);
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT, Identifier.fromNamespaceAndPath("contraband", "hud"), Hud::render);
        LevelRenderEvents.COLLECT_SUBMITS.register(Marks::render);

        // Every screen is passed along; Furnaces ignores all but furnace-type screens.
        ScreenEvents.AFTER_INIT.register((mc, screen, w, h) -> Furnaces.opened(mc, screen));
    }

    private static void tick(Minecraft mc) {
        while (menuKey.consumeClick()) mc.gui.setScreen(new SettingsScreen(null));
        while (shareKey.consumeClick()) Chat.share();
        while (clearKey.consumeClick()) Marks.clear();
        // Keys are read before this check; everything after it needs a player.
        if (mc.player == null) return;
        Marks.tick(mc);
        Furnaces.tick(mc);
        Glide.tick(mc.player);
        Fall.tick(mc.player);
        // Hud runs last, after Fall has set this tick's text and deadly.
        Hud.tick(mc);
    }
}
