// Stand-in for Fabric API's level render events; the stand-in frame fires COLLECT_SUBMITS.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;

public final class LevelRenderEvents {
    public static final Event<CollectSubmits> COLLECT_SUBMITS = new Event<>();

    public interface CollectSubmits {
        void collectSubmits(LevelRenderContext context);
    }
}
