// Stand-in for Minecraft's tab-list entry.
package net.minecraft.client.multiplayer;

public class PlayerInfo {
    /**
     * Fixed here; Minecraft's entry updates it.
     */
    private final int latency;

    public PlayerInfo(int latency) {
        this.latency = latency;
    }

    public int getLatency() {
        return latency;
    }
}
