// NeoForge stand-in.
package net.neoforged.neoforge.registries;

import java.util.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister {
    public static Items createItems(final String namespace) { return new Items(namespace); }
    public static final class Items {
        private final String namespace;
        private final Map<ResourceLocation, Item> entries = new HashMap<>();

        private Items(final String namespace) { this.namespace = namespace; }
        public DeferredItem<Item> registerSimpleItem(final String name, final Item.Properties properties) {
            // The item is made at once, so get() works before register, whereas NeoForge creates
            // it during registration.
            final Item item = new Item(properties);
            entries.put(ResourceLocation.fromNamespaceAndPath(namespace, name), item);
            return new DeferredItem<>(item);
        }

        // In place of NeoForge's registry event on the mod bus.
        public void register(final IEventBus bus) { entries.forEach(BuiltInRegistries.ITEM::register); }
    }
}
