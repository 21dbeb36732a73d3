// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.*;

public final class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    static int id(final Object value) {
        if (value instanceof Integer) return TAG_INT;
        if (value instanceof Long) return TAG_LONG;
        if (value instanceof String) return TAG_STRING;
        return value instanceof ListTag ? TAG_LIST : TAG_COMPOUND;
    }

    public boolean contains(final String key, final int type) { return values.containsKey(key) && id(values.get(key)) == type; }
    public CompoundTag getCompound(final String key) { return contains(key, TAG_COMPOUND) ? (CompoundTag) values.get(key) : new CompoundTag(); }

    public ListTag getList(final String key, final int elementType) {
        final ListTag list = contains(key, TAG_LIST) ? (ListTag) values.get(key) : new ListTag();
        return list.size() == 0 || list.elementType() == elementType ? list : new ListTag();
    }

    /**
     * Reads only a value stored with putInt, whereas Minecraft's getInt also reads other numeric
     * tags, such as a long.
     */
    public int getInt(final String key) { return contains(key, TAG_INT) ? (Integer) values.get(key) : 0; }
    /**
     * Reads only a value stored with putLong, whereas Minecraft's getLong also reads an int tag.
     */
    public long getLong(final String key) { return contains(key, TAG_LONG) ? (Long) values.get(key) : 0L; }
    public String getString(final String key) { return contains(key, TAG_STRING) ? (String) values.get(key) : ""; }
    public void put(final String key, final Tag tag) { values.put(key, tag); }
    public void putInt(final String key, final int value) { values.put(key, value); }
    public void putLong(final String key, final long value) { values.put(key, value); }
    public void putString(final String key, final String value) { values.put(key, value); }
    public boolean isEmpty() { return values.isEmpty(); }

    @Override
    public CompoundTag copy() {
        final CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof final Tag tag ? tag.copy() : value));
        return copy;
    }
}
