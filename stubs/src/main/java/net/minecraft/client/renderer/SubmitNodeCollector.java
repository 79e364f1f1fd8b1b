// Stand-in for Minecraft's render submission collector: records the beacon beams submitted.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

public class SubmitNodeCollector {
    /** x, y, z are the pose's translation from the camera. */
    public record Beam(double x, double y, double z, int height, int color, float radius) {}

    public final List<Beam> beams = new ArrayList<>();
}
