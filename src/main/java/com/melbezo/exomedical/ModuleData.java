/*
 * Finds the module item stored for one slot number, 0 to 3, in a chestplate's custom data under
 * ExoSuitUpgrades.Upgrades and parses it into an ItemStack. Any absent, ambiguous or unreadable
 * entry yields an empty stack instead of an error.
 */
package com.melbezo.exomedical;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** Reads one SC:Guns module from the ExoSuitUpgrades custom-data schema. */
public final class ModuleData {
    private ModuleData() {
    }

    public static ItemStack readSlot(final HolderLookup.Provider registries, final ItemStack chestplate, final int wanted) {
        // Slots outside 0..3 are rejected before any data is read; the handler asks only for 1 and
        // 2.
        if (wanted < 0 || wanted > 3) return ItemStack.EMPTY;
        final CustomData component = chestplate.get(DataComponents.CUSTOM_DATA);
        if (component == null) return ItemStack.EMPTY;

        // copyTag returns a copy, so reading never alters the chestplate's data.
        final CompoundTag root = component.copyTag();
        if (!root.contains("ExoSuitUpgrades", Tag.TAG_COMPOUND)) return ItemStack.EMPTY;
        // getList returns an empty list when Upgrades is absent or not a list of compounds, so the
        // loop then finds nothing.
        final ListTag upgrades = root.getCompound("ExoSuitUpgrades").getList("Upgrades", Tag.TAG_COMPOUND);

        CompoundTag selected = null;
        for (int index = 0; index < upgrades.size(); index++) {
            final CompoundTag entry = upgrades.getCompound(index);
            // A duplicate slot or a missing item invalidates the module.
            if (!entry.contains("Slot", Tag.TAG_INT) || entry.getInt("Slot") != wanted) continue;
            // E.g. two entries with Slot 1 return empty at the second one, even if both carry an
            // Item.
            if (selected != null || !entry.contains("Item", Tag.TAG_COMPOUND)) return ItemStack.EMPTY;
            selected = entry;
        }
        if (selected == null) return ItemStack.EMPTY;
        try {
            // Malformed item data reads as an empty stack.
            return ItemStack.parseOptional(registries, selected.getCompound("Item"));
        } catch (final RuntimeException error) {
            return ItemStack.EMPTY;
        }
    }
}
