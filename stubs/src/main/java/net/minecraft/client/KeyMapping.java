// Stand-in for Minecraft's key binding: a key press reaches every binding on that key code.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private int key;
    private final Category category;
    private boolean down;
    private int clicks;

    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    /** A key event from the keyboard. */
    public static void set(int key, boolean down) {
        for (KeyMapping k : ALL) {
            if (!k.matches(key)) continue;
            if (down) k.clicks++;
            k.down = down;
        }
    }

    public boolean consumeClick() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }

    public boolean isDown() {
        return down;
    }

    public boolean matches(int key) {
        return key == this.key && !isUnbound();
    }

    /** Binds it to another key, as the controls screen does. */
    public void setKey(int key) {
        this.key = key;
    }

    public boolean isUnbound() {
        return key == -1;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public Component getTranslatedKeyMessage() {
        // A key other than A to Z is shown as Key followed by its code, where Minecraft shows the
        // key's own name.
        return Component.literal(isUnbound() ? "Not bound" : key >= 'A' && key <= 'Z' ? String.valueOf((char) key) : "Key " + key);
    }

    public record Category(Identifier id) {
        public static final List<Category> SORT_ORDER = new ArrayList<>();

        public static Category register(Identifier id) {
            Category c = new Category(id);
            SORT_ORDER.add(c);
            return c;
        }

        public Component label() {
            return Component.translatable("key.category." + id.namespace() + "." + id.path());
        }
    }
}
