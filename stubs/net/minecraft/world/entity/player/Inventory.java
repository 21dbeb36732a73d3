// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.item.ItemStack;

public final class Inventory {
    /**
     * Only the 36 main slots, whereas Minecraft's inventory also holds armor and offhand.
     */
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(final int slot) { return items.get(slot); }
    public void setItem(final int slot, final ItemStack stack) { items.set(slot, stack); }

    public void setChanged() {
    }
}
