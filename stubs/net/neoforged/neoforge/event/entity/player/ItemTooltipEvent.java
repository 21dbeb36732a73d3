// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class ItemTooltipEvent extends Event {
    private final ItemStack stack;
    /**
     * Starts empty, so only handlers' lines appear, whereas Minecraft's list already holds the
     * item name.
     */
    private final List<Component> toolTip = new ArrayList<>();

    public ItemTooltipEvent(final ItemStack stack) { this.stack = stack; }
    public ItemStack getItemStack() { return stack; }
    public List<Component> getToolTip() { return toolTip; }
}
