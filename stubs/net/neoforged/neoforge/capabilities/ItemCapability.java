// NeoForge stand-in.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import java.util.function.Function;

import net.minecraft.world.item.*;

public final class ItemCapability<T, C> {
    private final Map<Item, Function<ItemStack, T>> providers = new HashMap<>();

    /**
     * A direct map entry, in place of NeoForge's RegisterCapabilitiesEvent.
     */
    public void register(final Item item, final Function<ItemStack, T> provider) { providers.put(item, provider); }
    public T getCapability(final ItemStack stack) {
        final Function<ItemStack, T> provider = providers.get(stack.getItem());
        return provider == null ? null : provider.apply(stack);
    }
}
