/*
 * Checks that settings and each world's memory are written to config/contraband.json and read
 * back, and that a broken file keeps the defaults and logs a warning. Memory is kept per world:
 * worlds A and B are told apart by world name, the third by server address, and Config.world()
 * follows each join.
 */
package faith.seized.contraband;

import static faith.seized.contraband.Play.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class ConfigTest {

    @Test
    void settingsAndEachWorldsMemoryAreReadBackOnTheNextStart() {
        Play.world("A");
        Config.get.on.put("beam", false);
        Config.get.zoom = 8;
        Marks.set(new Config.Point(1, 2, 3, "minecraft:overworld"));
        // Joining B switches Config.world() to B's memory, which has no marker yet.
        mc.join("B", null, Main.world(Level.OVERWORLD));
        assertNull(Config.world().marker);
        Marks.set(new Config.Point(4, 5, 6, "minecraft:overworld"));
        // A server join with only an address is a third world, again with no marker.
        mc.join(null, "play.example", Main.world(Level.OVERWORLD));
        assertNull(Config.world().marker);

        // The next start reads the file afresh.
        Config.get = new Config();
        Config.load();
        assertFalse(Config.get.on("beam", true));
        assertEquals(8, Config.get.zoom);
        // The current world is still the server, which never had a marker.
        assertNull(Config.world().marker);
        mc.join("B", null, Main.world(Level.OVERWORLD));
        // Each world gets back its own marker, so markers of different worlds do not overwrite
        // each other.
        assertEquals(6, Config.world().marker.z);
        mc.join("A", null, Main.world(Level.OVERWORLD));
        assertEquals(3, Config.world().marker.z);
    }

    @Test
    void unreadableFileLeavesTheDefaultsAndWarns() throws Exception {
        Play.world();
        // Truncated JSON that cannot be parsed.
        Files.writeString(Path.of("config/contraband.json"), "{\"zoom\": [");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes the warning land in log at once; the finally block puts stderr back even
        // if load throws.
        System.setErr(new PrintStream(log, true));
        try {
            Config.load();
        } finally {
            System.setErr(err);
        }
        // The zoom is still 4 after the failed read.
        assertEquals(4, Config.get.zoom);
        assertTrue(log.toString().contains("WARN contraband - Could not read config"), log.toString());
    }
}
