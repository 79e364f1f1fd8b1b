// Stand-in for Minecraft's game renderer: each frame works out its field of view, and keeps it.
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class GameRenderer {
    private final Minecraft minecraft;
    /** The field of view the last frame used. */
    public float fov;

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void render(float partialTick) {
        fov = getFov(partialTick, true);
    }

    private float getFov(float partialTick, boolean useFovSetting) {
        return useFovSetting ? minecraft.options.fov : 70;
    }
}
