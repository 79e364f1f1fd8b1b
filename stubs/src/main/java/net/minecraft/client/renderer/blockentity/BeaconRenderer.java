// Stand-in for Minecraft's beacon renderer: a beam is submitted, not drawn.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;

public class BeaconRenderer {
    public static final Identifier BEAM_LOCATION = Identifier.withDefaultNamespace("textures/entity/beacon_beam.png");

    public static void submitBeaconBeam(PoseStack pose, SubmitNodeCollector collector, Identifier texture, float scale,
            float time, int yOffset, int height, int color, float radius, float glowRadius) {
        double[] at = pose.last();
        // Texture, scale, time and glowRadius are ignored here, unlike Minecraft's beam.
        collector.beams.add(new SubmitNodeCollector.Beam(at[0], at[1] + yOffset, at[2], height, color, radius));
    }
}
