// Minecraft stand-in; a component here is keyed by its class.
package net.minecraft.core.component;

import net.minecraft.world.item.component.CustomData;

public final class DataComponents { public static final Class<CustomData> CUSTOM_DATA = CustomData.class; }
