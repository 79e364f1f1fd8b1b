// Stand-in for Fabric API's HUD layer registry: the ordered layers a stand-in frame draws.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    /**
     * Only chat is listed here, while Fabric API's registry also knows the other vanilla HUD
     * layers.
     */
    public static final List<Map.Entry<Identifier, HudElement>> LAYERS = new ArrayList<>(List.of(
            Map.entry(VanillaHudElements.CHAT, (g, d) -> Minecraft.getInstance().gui.renderChat(g))));

    public static void attachElementBefore(Identifier before, Identifier id, HudElement element) {
        int i = 0;
        while (!LAYERS.get(i).getKey().equals(before)) i++;
        LAYERS.add(i, Map.entry(id, element));
    }
}
