// Minecraft stand-in.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {
    private final Map<ResourceLocation, T> values = new HashMap<>();
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    public T register(final ResourceLocation id, final T value) {
        values.put(id, value);
        keys.put(value, id);
        return value;
    }

    /**
     * An unknown id gives null here, whereas Minecraft's item registry gives air.
     */
    public T get(final ResourceLocation id) { return values.get(id); }
    public ResourceLocation getKey(final T value) { return keys.get(value); }
}
