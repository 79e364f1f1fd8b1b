/*
 * Checks the HUD on a 427 by 240 screen. The left column stacks panels down from y 4, and the gear
 * dock grows up from the bottom right. A saved Spot takes a panel out of its column and places it
 * from an anchor and offset, kept on screen. F3 hides the column, and F1 hides everything. Also
 * checks the clock, distance and arrow strings of Where.
 */
package faith.seized.contraband;

import static faith.seized.contraband.Play.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class HudTest {

    @Test
    void panelsStackInTheirColumnsAndReadTheWorld() {
        LocalPlayer p = Play.world();
        // These panels are off unless turned on.
        for (String id : List.of("biome", "light", "speed", "clock")) Config.get.on.put("hud." + id, true);
        p.setRot(90, 0);
        ItemStack boots = new ItemStack(Items.DIAMOND_BOOTS);
        boots.setDamageValue(420);
        p.setItemSlot(EquipmentSlot.FEET, boots);
        p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.DIAMOND_CHESTPLATE));
        // 0.2 blocks a tick at 20 ticks a second is the 4.0 m/s shown.
        p.setDeltaMovement(new Vec3(0.2, 0, 0.0));
        // 29999 is 5999 ticks into day 2. At 1000 ticks an hour from 6:00 that is 11:59.9, shown
        // as 12:00.
        mc.level.dayTime = 29999;
        Play.ticks(2);
        GuiGraphicsExtractor g = mc.frame();
        assertEquals(4, Play.find(g, "XYZ").y());
        // 4 plus the 19-high XYZ panel plus a 4 px gap gives 27.
        assertEquals(27, Play.find(g, "Facing").y());
        // Yaw 90 faces west.
        assertEquals("west -X", Play.value(g, "Facing"));
        assertEquals("Plains", Play.value(g, "Biome"));
        // Light 0 adds the spawn note and turns the value red.
        assertEquals("0, mobs can spawn", Play.value(g, "Light"));
        assertEquals(0xFFE5484D, Play.find(g, "0, mobs").color());
        assertEquals("4.0 m/s", Play.value(g, "Speed"));
        assertEquals("12:00", Play.value(g, "Day 2"));
        // The gear dock grows up from the bottom right: chestplate, then the worn boots in red.
        assertEquals(203, Play.find(g, "Diamond Chestplate").y());
        assertEquals(0xFFE5484D, Play.find(g, "9").color());
        // The 16 px icon sits 4 px in from the right edge.
        assertEquals(427 - 4 - 16, Play.find(g, "Diamond Boots").x());

        mc.level.setBlockLight(p.blockPosition(), 14);
        p.setDeltaMovement(Vec3.ZERO);
        mc.level.dayTime = 0;
        Play.ticks(1);
        g = mc.frame();
        // Light 14 shows the bare number, with no spawn note.
        assertEquals("14", Play.value(g, "Light"));
        assertEquals("0.0 m/s", Play.value(g, "Speed"));
        // Time 0 is 6:00 on day 1.
        assertEquals("6:00", Play.value(g, "Day 1"));

        Play.press(GLFW.GLFW_KEY_F3);
        g = mc.frame();
        assertNull(Play.find(g, "XYZ"));
        // With F3 the column goes but the dock stays.
        assertNotNull(Play.find(g, "Diamond Boots"));
        Play.press(GLFW.GLFW_KEY_F3);
        Play.press(GLFW.GLFW_KEY_F1);
        // F1 leaves nothing drawn.
        assertEquals(List.of(), mc.frame().drawn);
    }

    @Test
    void savedSpotsAreAnchoredAndKeptOnScreen() {
        Play.world();
        // Per the test's comment, the Spot places the panel 10 right of the centre line and 20
        // above the bottom.
        Config.get.hud.put("coords", new Config.Spot(2, 1, 10, 20));
        GuiGraphicsExtractor g = mc.frame();
        // 58 wide and 19 high, 10 right of the centre line and 20 above the bottom.
        assertEquals(427 / 2 - 29 + 10, Play.find(g, "XYZ").x());
        assertEquals(240 - 20 - 19, Play.find(g, "XYZ").y());
        // The panels left in the column close up as if the saved one were absent.
        assertEquals(4, Play.find(g, "Facing").y());
        Config.get.hud.put("coords", new Config.Spot(1, 0, -500, 900));
        g = mc.frame();
        // Offsets past the edges are clamped, so the 58 by 19 panel lands at 369, 221, flush with
        // the bottom right.
        assertEquals(427 - 58, Play.find(g, "XYZ").x());
        assertEquals(240 - 19, Play.find(g, "XYZ").y());
    }

    @Test
    void pingShowsOnlyOnAServerThatListsThePlayer() {
        Play.world();
        mc.join(null, "play.example", mc.level);
        Config.get.on.put("hud.fps", true);
        mc.player.connection.playerList.put(mc.player.getUUID(), new PlayerInfo(87));
        // Three frames a tick: whichever second of game time closed last drew 60.
        for (int i = 0; i < 40; i++) {
            for (int f = 0; f < 3; f++) mc.frame();
            mc.tick();
        }
        GuiGraphicsExtractor g = mc.frame();
        assertEquals("60", Play.value(g, "Fps"));
        assertEquals("87 ms", Play.value(g, "Ping"));
        mc.player.connection.playerList.clear();
        // Without its entry in the player list, the Ping row is gone.
        assertNull(Play.find(mc.frame(), "Ping"));

        LocalPlayer p = Play.world();
        Config.get.on.put("hud.fps", true);
        p.connection.playerList.put(p.getUUID(), new PlayerInfo(87));
        g = mc.frame();
        assertNotNull(Play.find(g, "Fps"));
        // In a single-player world Ping stays hidden even when the player is listed.
        assertNull(Play.find(g, "Ping"));
    }

    @Test
    void clockDistanceAndArrow() {
        LocalPlayer p = Play.world();
        // 1250 ticks is 62.5 s, shown as 1:02; a negative count shows 0:00.
        assertEquals("1:02", Where.clock(1250));
        assertEquals("0:00", Where.clock(-40));
        assertEquals("999 m", Where.distance(999.4));
        // 999.4 rounds to 999 m; 1530 becomes 1.5 km.
        assertEquals("1.5 km", Where.distance(1530));
        p.setRot(0, 0);
        // Yaw 0 faces +Z, so a target at +Z is straight up. West at -X is to the right, and +X, -Z
        // is back-left.
        assertEquals("\u2191", Where.arrow(p, new Vec3(0.5, 64, 50)));
        assertEquals("\u2192", Where.arrow(p, new Vec3(-50, 64, 0.5)));
        assertEquals("\u2199", Where.arrow(p, new Vec3(40, 64, -40)));
        p.setRot(-170, 0);
        // At yaw -170 the player faces nearly north, so the +Z target is behind.
        assertEquals("\u2193", Where.arrow(p, new Vec3(0.5, 64, 50)));
    }
}
