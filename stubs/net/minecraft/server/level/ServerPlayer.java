// Minecraft stand-in.
package net.minecraft.server.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    public int tickCount;
    private float health = getMaxHealth();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Inventory inventory = new Inventory();

    public ServerPlayer(final MinecraftServer server) { this.server = server; }
    public boolean isAlive() { return health > 0.0F; }
    /**
     * Always false here, whatever the game mode.
     */
    public boolean isSpectator() { return false; }
    public float getHealth() { return health; }
    public float getMaxHealth() { return 20.0F; }
    public void setHealth(final float health) { this.health = Math.max(0.0F, Math.min(health, getMaxHealth())); }
    public void heal(final float points) { if (isAlive()) setHealth(health + points); }
    public ItemStack getItemBySlot(final EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(final EquipmentSlot slot, final ItemStack stack) { equipment.put(slot, stack); }
    public Inventory getInventory() { return inventory; }

    public HolderLookup.Provider registryAccess() {
        return new HolderLookup.Provider() {
        };
    }

    public ServerLevel level() { return server.overworld(); }
    public BlockPos blockPosition() { return BlockPos.ZERO; }
    /**
     * Prints the text to standard output instead of sending it to the client.
     */
    public void displayClientMessage(final Component message, final boolean actionBar) { System.out.println("  message: " + message.getString()); }
}
