/*
 * Turns coordinate triples in incoming chat into underlined, clickable spans, and can post the
 * player's own position. link finds matches in the flat text first, then walks the styled pieces
 * of the original line and cuts them at those offsets. Each span carries a compound with x, y, z
 * and a guessed dimension under the MARK id, which click later reads back to call Marks.set.
 */
package faith.seized.contraband;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;

/** "x y z" and "x, y, z" in chat become marks you click into. */
public final class Chat {

    public static final Identifier MARK = Identifier.fromNamespaceAndPath("contraband", "mark");

    /**
     * Three signed numbers split by a comma, slash or whitespace, each optionally led by x, y or z
     * and ':' or '='; y takes at most three digits. The lookarounds reject numbers glued to words
     * or decimals, so "x: 100, y=64 z -200" matches but "1.5 2 3" doesn't.
     */
    private static final Pattern COORDS = Pattern.compile(
            "(?i)(?<![\\w.-])(?:x\\s*[:=]?\\s*)?(-?\\d{1,8})"
                    + "(?:\\s*[,/]\\s*|\\s+)"
                    + "(?:y\\s*[:=]?\\s*)?(-?\\d{1,3})"
                    + "(?:\\s*[,/]\\s*|\\s+)"
                    + "(?:z\\s*[:=]?\\s*)?(-?\\d{1,8})"
                    + "(?![\\w.])");

    private Chat() {}

    /** Say where you are in chat. */
    public static void share() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer p = mc.player;
        if (p == null) return;
        // Locale.ROOT keeps plain ASCII digits, so the sent line matches COORDS again when it
        // comes back through chat.
        String msg = String.format(Locale.ROOT, "%d %d %d (%s)",
                p.getBlockX(), p.getBlockY(), p.getBlockZ(), Where.dimName(Where.dim(mc.level)));
        p.connection.sendChat(msg);
    }

    /** Turn coordinates in a line of chat into marks, leaving the rest of the line alone. */
    public static Component link(Component in) {
        if (!Config.get.on("chat_links", true)) return in;
        String all = in.getString();
        Matcher m = COORDS.matcher(all);
        List<int[]> hits = new ArrayList<>();
        List<CompoundTag> tags = new ArrayList<>();
        String dim = dimIn(all);
        while (m.find()) {
            int y = Integer.parseInt(m.group(2));
            // A triple whose middle number is outside build height adds nothing to either list,
            // which keeps hits and tags index-aligned for the loop below.
            if (y < -64 || y > 320) continue;
            CompoundTag t = new CompoundTag();
            t.putInt("x", Integer.parseInt(m.group(1)));
            t.putInt("y", y);
            t.putInt("z", Integer.parseInt(m.group(3)));
            t.putString("dim", dim);
            // Offsets index the getString text, which is the same characters that visit walks
            // piece by piece.
            hits.add(new int[]{m.start(), m.end()});
            tags.add(t);
        }
        if (hits.isEmpty()) return in;

        // Rebuild the line piece by piece, so the coordinates keep the color around them.
        MutableComponent out = Component.empty();
        // An array so the lambda can update it: where the current piece starts in the flat text.
        int[] at = {0};
        in.visit((style, text) -> {
            int from = at[0], to = from + text.length(), cur = from;
            for (int i = 0; i < hits.size(); i++) {
                // Clip the match to this piece. A match spanning two styled pieces is linked in
                // both, so a piece at 0-5 and a match at 3-12 give a span of 3-5 here.
                int s = Math.max(hits.get(i)[0], from), e = Math.min(hits.get(i)[1], to);
                if (s >= e) continue;
                if (s > cur) out.append(Component.literal(text.substring(cur - from, s - from)).withStyle(style));
                Style linked = style.withUnderlined(true)
                        .withClickEvent(new ClickEvent.Custom(MARK, Optional.of(tags.get(i))))
                        .withHoverEvent(new HoverEvent.ShowText(Component.literal("Click to mark")));
                out.append(Component.literal(text.substring(s - from, e - from)).withStyle(linked));
                cur = e;
            }
            if (cur < to) out.append(Component.literal(text.substring(cur - from)).withStyle(style));
            at[0] = to;
            return Optional.empty();
        }, Style.EMPTY);
        return out;
    }

    /** Some servers won't have said where. Guess from the line or from where you are. */
    private static String dimIn(String text) {
        // The checks run in this order, so a line naming both the nether and the end counts as the
        // nether. A bare "end" isn't enough, since it occurs inside words like "send".
        String t = text.toLowerCase(Locale.ROOT);
        if (t.contains("nether")) return "minecraft:the_nether";
        if (t.contains("(end)") || t.contains("the end")) return "minecraft:the_end";
        if (t.contains("overworld")) return "minecraft:overworld";
        Minecraft mc = Minecraft.getInstance();
        return mc.level == null ? "minecraft:overworld" : Where.dim(mc.level);
    }

    /** @return true if this was one of ours. */
    public static boolean click(ClickEvent event) {
        if (!(event instanceof ClickEvent.Custom c)
                || !c.id().equals(MARK) || c.payload().isEmpty()) return false;
        // A MARK payload that isn't a compound is still claimed but marks nothing; missing keys
        // fall back to 0, 64, 0 in the overworld.
        if (c.payload().get() instanceof CompoundTag t) {
            Config.Point p = new Config.Point(t.getIntOr("x", 0), t.getIntOr("y", 64),
                    t.getIntOr("z", 0), t.getStringOr("dim", "minecraft:overworld"));
            Marks.set(p);
        }
        return true;
    }
}
