// Minecraft stand-in.
package net.minecraft.world.item;

public class Item {
    public Item(final Properties properties) {
    }

    public static class Properties {
        /**
         * The size is ignored here, so no stack limit is kept.
         */
        public Properties stacksTo(final int size) { return this; }
    }
}
