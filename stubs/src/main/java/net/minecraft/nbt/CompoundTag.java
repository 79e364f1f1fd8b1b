// Stand-in for Minecraft's NBT compound: named ints and strings.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    /**
     * Only a value put by putInt counts; Minecraft's accepts any numeric tag.
     */
    public int getIntOr(String key, int def) {
        return values.get(key) instanceof Integer i ? i : def;
    }

    public String getStringOr(String key, String def) {
        return values.get(key) instanceof String s ? s : def;
    }
}
