/*
 * Checks the marker and the death pile. Marks.set stores a point in the world memory, and each
 * frame submits a beam for it placed relative to the camera. The marker goes when reached or by
 * the clear key, and from the nether it is shown at its overworld coordinates divided by 8. A
 * death with items leaves a pile entry whose timer counts down only while its chunk is loaded,
 * unless the pile was kept or has run out. The pile goes when reached or expired.
 */
package faith.seized.contraband;

import static faith.seized.contraband.Play.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector.Beam;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MarksTest {

    private static Beam beam() {
        // Drawing a frame is what fills mc.submitted.
        mc.frame();
        return mc.submitted.beams.isEmpty() ? null : mc.submitted.beams.get(0);
    }

    @Test
    void markerBeamStandsAtItsBlockAndGoesOnArrivalOrByKey() {
        LocalPlayer p = Play.world();
        Marks.set(new Config.Point(50, 70, 20, "minecraft:overworld"));
        // The camera is at 0.5 65.62 0.5 and the beam is placed from it, from the world's bottom.
        Beam b = beam();
        // Beam x and z are offsets from the camera at 0.5, so adding 0.5 gives the block 50 20.
        assertEquals(50, 0.5 + b.x(), 1e-9);
        assertEquals(20, 0.5 + b.z(), 1e-9);
        // y runs from the world bottom at -64, relative to the 65.62 camera height.
        assertEquals(-64 - 65.62, b.y(), 1e-9);
        assertEquals(Marks.RED, b.color());

        // 1000 blocks out it is drawn 168 blocks out, at 12 chunks' render distance.
        Marks.set(new Config.Point(1000, 64, 0, "minecraft:overworld"));
        // The marker is 1000 blocks out, but the beam is drawn at x 168.
        assertEquals(168, 0.5 + beam().x(), 1e-9);
        p.setPos(997.5, 66, 2.5);
        Play.ticks(1);
        assertEquals("You're there", Play.overlay());
        // Standing near 1000 0 clears the marker, with "You're there" in the overlay.
        assertNull(Config.world().marker);

        Contraband.clearKey.setKey(GLFW.GLFW_KEY_C);
        Marks.set(new Config.Point(800, 64, 80, "minecraft:overworld"));
        Play.press(GLFW.GLFW_KEY_C);
        Play.ticks(1);
        // Unbinding C again keeps later presses from clearing a marker.
        Contraband.clearKey.setKey(-1);
        assertNull(Config.world().marker);

        Marks.set(new Config.Point(800, 64, 80, "minecraft:overworld"));
        mc.join("Test", null, Main.world(Level.NETHER));
        mc.player.setPos(0.5, 64, 0.5);
        Play.ticks(1);
        // From the nether the block centre 800.5 is divided by 8 to give 100.0625.
        assertEquals(800.5 / 8, 0.5 + beam().x() + 0.5, 1e-9);
        assertTrue(Play.value(mc.frame(), "Marker").endsWith(", Nether side"));
    }

    @Test
    void deathPileCountsDownWhileLoadedAndGoesWhenReached() {
        LocalPlayer p = Play.world();
        for (int i = 0; i < 4; i++) p.getInventory().setItem(i, new ItemStack(Items.STONE));
        p.setPos(10.5, 64, 10.5);
        // Four stacks and zero health at 10.5 10.5 leave a pile there.
        p.setHealth(0);
        Play.ticks(5);
        mc.respawn(false);
        mc.player.setPos(0.5, 64, 0.5);
        Play.ticks(20);
        Config.Death d = Config.world().death;
        assertEquals("minecraft:overworld 10 64 10", d.at.dim + " " + d.at.x + " " + d.at.y + " " + d.at.z);
        // After 20 ticks, 5980 ticks are left: 299 s, shown as 4:59 after two spaces.
        assertTrue(Play.value(mc.frame(), "Death").endsWith("  4:59"));
        assertEquals(Marks.PALE, beam().color());

        mc.level.setChunkLoaded(0, 0, false);
        Play.ticks(40);
        // Forty unloaded ticks leave 5980 unchanged, and the pile is not marked kept.
        assertEquals(5980, d.ticks);
        assertFalse(d.kept);
        mc.level.setChunkLoaded(0, 0, true);
        d.ticks = 1100;
        // At 1100 ticks left, the Death row is drawn in red.
        assertEquals(0xFFE5484D, Play.after(mc.frame(), "Death").color());
        mc.player.setPos(10.5, 64, 12);
        Play.ticks(1);
        // Walking to 10.5 12 reaches the pile and removes the entry.
        assertNull(Config.world().death);
    }

    @Test
    void deathCountdownBranches() {
        LocalPlayer p = Play.world();
        for (int i = 0; i < 4; i++) p.getInventory().setItem(i, new ItemStack(Items.STONE));
        p.setHealth(0);
        Play.ticks(1);
        mc.respawn(true);
        mc.player.getInventory().setItem(0, ItemStack.EMPTY);
        mc.player.getInventory().setItem(1, ItemStack.EMPTY);
        // Respawned on the pile: it is not picked up before the respawn check two seconds in.
        Play.ticks(39);
        Config.Death d = Config.world().death;
        assertNotNull(d);
        assertFalse(d.kept);
        // The 40th tick runs the check: kept turns true and the timer restarts at 11999.
        Play.ticks(1);
        assertTrue(d.kept);
        assertEquals(11999, d.ticks);
        mc.player.setPos(100, 64, 100);
        mc.level.setChunkLoaded(0, 0, false);
        Play.ticks(10);
        // A kept pile counts down even with its chunk unloaded.
        assertEquals(11989, d.ticks);
        d.ticks = 1;
        Play.ticks(1);
        // A kept pile at 1 is dropped on the next tick.
        assertNull(Config.world().death);

        // A pile nobody kept shows as despawned past zero, with no beam, and is forgotten 1200 ticks later.
        mc.player.setHealth(0);
        Play.ticks(1);
        mc.respawn(false);
        d = Config.world().death;
        // Its chunk is not loaded, but a pile that has run out counts on.
        d.ticks = 0;
        Play.ticks(41);
        // From 0, 41 ticks take it to -41 though it is unloaded.
        assertEquals(-41, d.ticks);
        GuiGraphicsExtractor.Drawn row = Play.after(mc.frame(), "Death");
        assertTrue(row.text().endsWith("  despawned"));
        assertEquals(0xFFAAAAAA, row.color());
        assertNull(beam());
        // At -1200 the next tick removes the unkept pile.
        d.ticks = -1200;
        Play.ticks(1);
        assertNull(Config.world().death);

        // A death elsewhere, left from the death screen, does not judge this world's older pile.
        for (int i = 0; i < 4; i++) mc.player.getInventory().setItem(i, new ItemStack(Items.STONE));
        mc.player.setHealth(0);
        Play.ticks(1);
        mc.respawn(false);
        Play.ticks(1);
        // This pile belongs to Test; the next death happens in Other.
        d = Config.world().death;
        mc.join("Other", null, mc.level);
        mc.player.setHealth(0);
        Play.ticks(1);
        mc.join("Test", null, mc.level);
        for (int i = 0; i < 4; i++) mc.player.getInventory().setItem(i, new ItemStack(Items.STONE));
        Play.ticks(40);
        // Back in Test after 40 ticks, the older pile is still not kept.
        assertFalse(d.kept);
    }
}
