// Stand-in for Minecraft's singleplayer server: only the save's name.
package net.minecraft.client.server;

public class IntegratedServer {
    private final WorldData data;

    public IntegratedServer(String levelName) {
        data = new WorldData(levelName);
    }

    public WorldData getWorldData() {
        return data;
    }

    public static final class WorldData {
        private final String levelName;

        WorldData(String levelName) {
            this.levelName = levelName;
        }

        public String getLevelName() {
            return levelName;
        }
    }
}
