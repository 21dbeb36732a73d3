// Minecraft stand-in; its text comes from the en_us lang file of the key's mod.
package net.minecraft.network.chat;

import java.io.*;
import java.nio.charset.StandardCharsets;

import com.google.gson.*;

public record Component(String key) {
    public static Component translatable(final String key) { return new Component(key); }
    public String getString() {
        // Keys read kind.namespace.name.
        final String file = "/assets/" + key.split("\\.")[1] + "/lang/en_us.json";
        try (Reader reader = new InputStreamReader(Component.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
            final JsonObject lang = JsonParser.parseReader(reader).getAsJsonObject();
            return lang.has(key) ? lang.get(key).getAsString() : key;
        } catch (final IOException error) {
            throw new UncheckedIOException(error);
        }
    }
}
