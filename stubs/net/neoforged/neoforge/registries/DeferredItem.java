// NeoForge stand-in: get() gives the item.
package net.neoforged.neoforge.registries;

import net.minecraft.world.item.Item;

public record DeferredItem<T extends Item>(T get) {
}
