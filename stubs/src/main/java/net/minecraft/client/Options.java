// Stand-in for Minecraft's options: field of view, render distance and the drop key.
package net.minecraft.client;

import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyDrop = new KeyMapping("key.drop", GLFW.GLFW_KEY_Q,
            new KeyMapping.Category(Identifier.withDefaultNamespace("inventory")));
    public int fov = 70;
    public int renderDistance = 12;

    public int getEffectiveRenderDistance() {
        return renderDistance;
    }
}
