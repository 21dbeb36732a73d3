// Minecraft stand-in; a sound here is its id.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents { public static final ResourceLocation BREWING_STAND_BREW = ResourceLocation.parse("minecraft:block.brewing_stand.brew"); }
