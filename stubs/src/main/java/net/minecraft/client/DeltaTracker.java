// Stand-in for Minecraft's frame timing: the stand-in runs whole ticks, so no tick is part done.
package net.minecraft.client;

public class DeltaTracker {
    public float getGameTimeDeltaPartialTick(boolean runsNormally) {
        return 0;
    }
}
