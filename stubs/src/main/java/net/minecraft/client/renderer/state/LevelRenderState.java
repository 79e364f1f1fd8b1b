// Stand-in for Minecraft's level render state: only the camera position.
package net.minecraft.client.renderer.state;

import net.minecraft.world.phys.Vec3;

public class LevelRenderState {
    public final CameraRenderState cameraRenderState = new CameraRenderState();

    public LevelRenderState(Vec3 camera) {
        cameraRenderState.pos = camera;
    }

    public static final class CameraRenderState {
        public Vec3 pos;
    }
}
