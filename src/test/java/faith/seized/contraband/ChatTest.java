/*
 * Drives chat linking through the test client and reads the result back. Lines added with
 * addMessage pass through Chat.link, and links() flattens each linked span into its text plus the
 * x, y, z and dimension its click carries. The tests cover sharing a position by key and clicking
 * it, which lines count as coordinates, how the dimension is picked, matches that span two styled
 * pieces, and clicks that Chat.click does not claim.
 */
package faith.seized.contraband;

import static faith.seized.contraband.Play.mc;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ChatTest {

    /** The linked spans of the chat line: text and the compound each click carries. */
    private static List<String> links(Component line) {
        List<String> out = new ArrayList<>();
        // visit hands over each text piece with its effective style, starting from Style.EMPTY;
        // returning Optional.empty() keeps the walk going to the last piece.
        line.visit((style, text) -> {
            // Only custom clicks whose payload is a CompoundTag count. getIntOr and getStringOr
            // put 0 or "" in place of a missing key, so a lost field shows up as a wrong string
            // instead of an exception.
            if (style.clickEvent() instanceof ClickEvent.Custom c && c.payload().get() instanceof CompoundTag t) {
                out.add(text + "|" + t.getIntOr("x", 0) + " " + t.getIntOr("y", 0) + " " + t.getIntOr("z", 0) + " " + t.getStringOr("dim", ""));
            }
            return Optional.empty();
        }, Style.EMPTY);
        return out;
    }

    private static List<String> linked(String line) {
        // addMessage runs through ChatComponentMixin, so the line stored last in lines is the
        // linked copy, which is the one read back.
        mc.gui.chat.addMessage(Component.literal(line));
        return links(mc.gui.chat.lines.get(mc.gui.chat.lines.size() - 1));
    }

    @Test
    void sharedPositionComesBackLinkedAndAClickMarksIt() {
        // Position 100.5, -199.5 floors to block 100 -200, which is the text the J press posts to
        // chat after one tick.
        Play.world().setPos(100.5, 64, -199.5);
        Play.press(GLFW.GLFW_KEY_J);
        Play.ticks(1);
        Component line = mc.gui.chat.lines.get(0);
        assertEquals("<Player> 100 64 -200 (Overworld)", line.getString());
        assertEquals(List.of("100 64 -200|100 64 -200 minecraft:overworld"), links(line));

        mc.player.setPos(0.5, 64, 0.5);
        mc.player.setRot(180, 0);
        // The column is the index of "64", which falls inside the linked span, so the click lands
        // on the mark.
        mc.gui.chat.click(0, line.getString().indexOf("64"));
        assertEquals("Marked 100 64 -200", Play.overlay());
        assertEquals(-200, Config.world().marker.z);
        // No custom click reached the connection, which shows that ScreenMixin cancelled the
        // default handling.
        assertTrue(mc.player.connection.sentClicks.isEmpty());
        Play.ticks(1);
        // From 0.5 0.5 the mark is 100 east and 200 north: about 223.6 horizontally, shown as 224
        // m.
        assertEquals("224 m \u2197", Play.value(mc.frame(), "Marker"));
        assertEquals(1, mc.submitted.beams.size());
    }

    @Test
    void patternTakesTriplesWithinBuildHeightOnly() {
        Play.world();
        // Labels and separators such as "x:", "," and "=" may sit between the numbers and become
        // part of the span; the word "nether" in the line picks the dimension.
        assertEquals(List.of("x: 10, y=70 z -5|10 70 -5 minecraft:the_nether"), linked("meet at x: 10, y=70 z -5 in the nether"));
        assertEquals(List.of("1/2/3|1 2 3 minecraft:overworld"), linked("base 1/2/3"));
        // A decimal, a y of 999 and a number glued to a letter all fail. Next, y -64 passes while
        // 321 does not.
        assertEquals(List.of(), linked("1.5 2 3"));
        assertEquals(List.of(), linked("5 999 5"));
        assertEquals(List.of(), linked("a12 64 5"));
        assertEquals(List.of("7 -64 8|7 -64 8 minecraft:overworld"), linked("7 -64 8 and 9 321 9"));
        // With chat_links off, even a plain valid triple stays unlinked.
        Config.get.on.put("chat_links", false);
        assertEquals(List.of(), linked("100 64 -200"));
    }

    @Test
    void dimensionIsGuessedFromTheLineThenFromWhereYouAre() {
        Play.world();
        assertTrue(linked("1 2 3 in the end").get(0).endsWith(" minecraft:the_end"));
        // When a line holds both "(End)" and "nether", the nether is picked.
        assertTrue(linked("1 2 3 (End) or nether").get(0).endsWith(" minecraft:the_nether"));
        assertTrue(linked("send 1 2 3").get(0).endsWith(" minecraft:overworld"));
        // With no word in the line, the player's own dimension decides: overworld before this
        // join, nether after it.
        mc.join("Test", null, Main.world(Level.NETHER));
        assertTrue(linked("1 2 3").get(0).endsWith(" minecraft:the_nether"));
    }

    @Test
    void matchAcrossTwoStyledPiecesIsLinkedInBothAndKeepsTheirColours() {
        Play.world();
        // The match "12 64 -7" is split as "6" in the red piece and "4" in the green piece.
        Component in = Component.empty()
                .append(Component.literal("at 12 6").withStyle(Style.EMPTY.withColor(0xFF0000)))
                .append(Component.literal("4 -7 now").withStyle(Style.EMPTY.withColor(0x00FF00)));
        Component out = Chat.link(in);
        assertEquals("at 12 64 -7 now", out.getString());
        List<String> spans = new ArrayList<>();
        out.visit((style, text) -> {
            spans.add(text + (Boolean.TRUE.equals(style.underlined()) ? "_" : "") + Integer.toHexString(style.color() == null ? 0 : style.color()));
            return Optional.empty();
        }, Style.EMPTY);
        // The leading "0" is the empty root. Each piece of the match is underlined and keeps its
        // own colour (green 0x00FF00 prints as ff00), while the text outside the match is not
        // underlined.
        assertEquals(List.of("0", "at ff0000", "12 6_ff0000", "4 -7_ff00", " nowff00"), spans);
    }

    @Test
    void clicksThatAreNotMarksGoOnToTheGame() {
        Play.world();
        // A custom click under another namespace, which Chat.click must leave alone.
        ClickEvent other = new ClickEvent.Custom(Identifier.fromNamespaceAndPath("server", "vote"), Optional.empty());
        mc.gui.chat.addMessage(Component.literal("vote").withStyle(Style.EMPTY.withClickEvent(other)));
        mc.gui.chat.click(0, 1);
        // Row 0, column 1 lies inside "vote", so the click goes to the connection unchanged.
        assertEquals(List.of(other), mc.player.connection.sentClicks);
        assertNull(Config.world().marker);
        // A mark whose payload is not a compound is claimed, and marks nothing.
        assertTrue(Chat.click(new ClickEvent.Custom(Chat.MARK, Optional.of(new net.minecraft.nbt.Tag() {}))));
        assertNull(Config.world().marker);
        // The count stays at 1, so the claimed click was not sent.
        assertSame(1, mc.player.connection.sentClicks.size());
    }
}
