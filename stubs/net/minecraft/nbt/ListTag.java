// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.*;

public final class ListTag implements Tag {
    private final List<Tag> elements = new ArrayList<>();

    int elementType() { return CompoundTag.id(elements.get(0)); }
    public int size() { return elements.size(); }
    /**
     * An index out of range throws here, whereas Minecraft's gives an empty compound.
     */
    public CompoundTag getCompound(final int index) { return elements.get(index) instanceof final CompoundTag tag ? tag : new CompoundTag(); }
    public boolean add(final Tag tag) { return elements.add(tag); }

    @Override
    public ListTag copy() {
        final ListTag copy = new ListTag();
        elements.forEach(element -> copy.add(element.copy()));
        return copy;
    }
}
