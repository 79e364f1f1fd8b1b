// Stand-in for Minecraft's language: the en_us.json of the game and of each mod on the class path.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.impl.Launch;

public final class Language {
    private static Map<String, String> strings;

    public static String getOrDefault(String key) {
        if (strings == null) {
            strings = new HashMap<>();
            load("minecraft");
            for (JsonObject mod : Launch.mods()) load(mod.get("id").getAsString());
        }
        return strings.getOrDefault(key, key);
    }

    private static void load(String namespace) {
        // Only en_us is read here, unlike Minecraft, which loads the selected language from
        // resource packs.
        try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> strings.put(e.getKey(), e.getValue().getAsString()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
