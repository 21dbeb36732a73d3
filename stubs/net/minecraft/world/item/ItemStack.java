// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<Class<?>, Object> components = new HashMap<>();

    public ItemStack(final Item item, final int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Reads only the id and custom data and always makes a count of one, whereas Minecraft's
     * decodes the count and every component.
     */
    public static ItemStack parseOptional(final HolderLookup.Provider registries, final CompoundTag tag) {
        if (tag.isEmpty()) return EMPTY;
        final Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id")));
        if (item == null) return EMPTY;
        final ItemStack stack = new ItemStack(item, 1);
        final CompoundTag components = tag.getCompound("components");
        if (components.contains("minecraft:custom_data", Tag.TAG_COMPOUND)) {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(components.getCompound("minecraft:custom_data")));
        }
        return stack;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * An empty stack gives null here, whereas Minecraft's gives the air item.
     */
    public Item getItem() { return isEmpty() ? null : item; }
    public boolean is(final Item other) { return getItem() == other; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void shrink(final int amount) { count -= amount; }
    public <T> T get(final Class<T> type) { return type.cast(components.get(type)); }
    public <T> void set(final Class<T> type, final T value) { components.put(type, value); }
    public <T> T getCapability(final ItemCapability<T, Void> capability) { return capability.getCapability(this); }
}
