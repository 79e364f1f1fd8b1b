/*
 * Keeps every setting and per-world memory in one instance, get, which Gson reads from and writes
 * back to contraband.json in the Fabric config folder as a whole. load replaces get, so code must
 * go through Config.get each time rather than hold an old reference. world() picks the entry for
 * the current save or server, and callers change that entry and then call save.
 */
package faith.seized.contraband;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;

/**
 * names for what's on, where the HUD sits, and what waypoints and furnaces remember
 * between launches, stored per world so marks don't follow you around.
 */
public final class Config {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE =
            FabricLoader.getInstance().getConfigDir().resolve("contraband.json");

    public static Config get = new Config();

    /**
     * Switches by id. An absent id means the default given to on(), so a new switch needs no entry
     * here.
     */
    public Map<String, Boolean> on = new LinkedHashMap<>();
    public Map<String, Spot> hud = new HashMap<>();
    public boolean backing = false;
    public float zoom = 4.0F;
    public Map<String, World> worlds = new HashMap<>();

    public static final class Spot {
        public int ax, ay;
        public int x, y;
        public Spot(int ax, int ay, int x, int y) { this.ax = ax; this.ay = ay; this.x = x; this.y = y; }
    }

    public static final class Point {
        public int x, y, z;
        public String dim;
        public Point(int x, int y, int z, String dim) { this.x = x; this.y = y; this.z = z; this.dim = dim; }
    }

    public static final class Death { public Point at; public int ticks; public boolean kept; }

    public static final class Furnace {
        public Point at;
        public String kind;   // "Furnace", "Smoker" or "Blast furnace"
        public int ticks;     // until it burns out, or until it's been forgotten for long enough
        public boolean fuelOut;
    }

    public static final class World {
        public Point marker;
        public Death death;
        public List<Furnace> furnaces = new ArrayList<>();
    }

    public boolean on(String id, boolean def) {
        return on.getOrDefault(id, def);
    }

    /** The world or server you're in now. "other" if nobody's at the door. */
    public static World world() {
        Minecraft mc = Minecraft.getInstance();
        String key;
        // Keyed by level name, so two saves sharing a name share marks and furnaces.
        if (mc.getSingleplayerServer() != null) {
            key = "world:" + mc.getSingleplayerServer().getWorldData().getLevelName();
        } else if (mc.getCurrentServer() != null) {
            key = "server:" + mc.getCurrentServer().ip;
        } else {
            key = "other";
        }
        // A new entry is stored in memory only and reaches the file on the next save.
        return get.worlds.computeIfAbsent(key, k -> new World());
    }

    public static void load() {
        if (!Files.exists(FILE)) return;
        try (Reader r = Files.newBufferedReader(FILE)) {
            Config c = GSON.fromJson(r, Config.class);
            // An empty file gives null from Gson, which keeps the current instance.
            if (c != null) get = c;
        } catch (IOException | RuntimeException e) {
            Contraband.LOG.warn("Could not read {}, starting fresh", FILE, e);
        }
    }

    public static void save() {
        try (Writer w = Files.newBufferedWriter(FILE)) {
            GSON.toJson(get, w);
        } catch (IOException e) {
            Contraband.LOG.warn("Could not write {}", FILE, e);
        }
    }
}
