// Replacement of SC:Guns: the exosuit items, FE on both cores, and the manager that takes it.
package top.ribs.scguns.common.exosuit;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

public final class ExoSuitPowerManager {
    public static void register() {
        for (final String name : List.of("exo_suit_helmet", "exo_suit_chestplate", "exo_suit_leggings", "exo_suit_boots",
                "exo_suit_core", "advanced_exo_suit_core")) {
            final Item item = BuiltInRegistries.ITEM.register(ResourceLocation.fromNamespaceAndPath("scguns", name),
                    new Item(new Item.Properties().stacksTo(1)));
            if (name.endsWith("_core")) Capabilities.EnergyStorage.ITEM.register(item, ExoSuitPowerManager::energy);
        }
    }

    // A core keeps its FE as the int Energy in its custom data.
    private static IEnergyStorage energy(final ItemStack core) {
        return new IEnergyStorage() {
            @Override
            public int extractEnergy(final int maxExtract, final boolean simulate) {
                final CompoundTag data = core.get(DataComponents.CUSTOM_DATA) == null ? new CompoundTag()
                        : core.get(DataComponents.CUSTOM_DATA).copyTag();
                final int taken = Math.min(maxExtract, data.getInt("Energy"));
                data.putInt("Energy", data.getInt("Energy") - taken);
                if (!simulate) core.set(DataComponents.CUSTOM_DATA, CustomData.of(data));
                return taken;
            }

            @Override
            public int getEnergyStored() { return extractEnergy(Integer.MAX_VALUE, true); }
        };
    }

    public static boolean consumeEnergy(final ServerPlayer player, final String reason, final int amount) {
        final ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        final CompoundTag root = chest.get(DataComponents.CUSTOM_DATA).copyTag();
        final ListTag upgrades = root.getCompound("ExoSuitUpgrades").getList("Upgrades", Tag.TAG_COMPOUND);
        for (int index = 0; index < upgrades.size(); index++) {
            if (upgrades.getCompound(index).getInt("Slot") != 2) continue;
            final CompoundTag core = upgrades.getCompound(index).getCompound("Item").getCompound("components")
                    .getCompound("minecraft:custom_data");
            if (core.getInt("Energy") < amount) return false;
            core.putInt("Energy", core.getInt("Energy") - amount);
            chest.set(DataComponents.CUSTOM_DATA, CustomData.of(root));
            return true;
        }
        return false;
    }
}
