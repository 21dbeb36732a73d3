// The host's part: loads the mods as the loader does, suits up a player and runs the jobs.
package example;

import com.melbezo.exomedical.*;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.event.entity.player.*;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import top.ribs.scguns.common.exosuit.ExoSuitPowerManager;

public final class Example {
    public static final String READY_AT = ExoMedical.ID + ":injector_ready_at";
    public static final String INJECTOR = ExoMedical.ID + ":medical_injector";
    public static final String CARTRIDGE = ExoMedical.ID + ":medical_cartridge";
    public static final String CORE = "scguns:exo_suit_core";
    public static final IEventBus GAME_BUS = BusBuilder.builder().build();

    static {
        ExoSuitPowerManager.register();
        new ExoMedical(BusBuilder.builder().build());
        // The loader registers each @EventBusSubscriber class on the game bus.
        GAME_BUS.register(MedicalHandler.class);
    }

    public static ItemStack stack(final String id) {
        return new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(id)), 1);
    }

    private static CompoundTag with(final String key, final Tag value) {
        final CompoundTag tag = new CompoundTag();
        tag.put(key, value);
        return tag;
    }

    // A module entry as SC:Guns stores it.
    public static CompoundTag module(final int slot, final String id, final int energy) {
        final CompoundTag data = new CompoundTag();
        data.putInt("Energy", energy);
        final CompoundTag item = with("components", with("minecraft:custom_data", data));
        item.putString("id", id);
        final CompoundTag entry = with("Item", item);
        entry.putInt("Slot", slot);
        return entry;
    }

    public static ItemStack chestplate(final Tag... modules) {
        final ListTag upgrades = new ListTag();
        for (final Tag module : modules) upgrades.add(module);
        final ItemStack chest = stack("scguns:exo_suit_chestplate");
        chest.set(DataComponents.CUSTOM_DATA, CustomData.of(with("ExoSuitUpgrades", with("Upgrades", upgrades))));
        return chest;
    }

    public static ServerPlayer suitedPlayer() {
        final ServerPlayer player = new ServerPlayer(new MinecraftServer(new ServerLevel()));
        player.setItemSlot(EquipmentSlot.HEAD, stack("scguns:exo_suit_helmet"));
        player.setItemSlot(EquipmentSlot.CHEST, chestplate(module(1, INJECTOR, 0), module(2, CORE, 1000)));
        player.setItemSlot(EquipmentSlot.LEGS, stack("scguns:exo_suit_leggings"));
        player.setItemSlot(EquipmentSlot.FEET, stack("scguns:exo_suit_boots"));
        player.getInventory().setItem(0, new ItemStack(ExoMedical.CARTRIDGE.get(), 3));
        player.setHealth(2.0F);
        return player;
    }

    /**
     * Game time advances once per player tick here, and each suitedPlayer gets its own server and
     * level starting at 0, so game time matches that player's tickCount. On a real server the
     * level advances once per server tick for all players.
     */
    public static void tick(final ServerPlayer player) {
        player.server.overworld().tickTime();
        player.tickCount++;
        GAME_BUS.post(new PlayerTickEvent.Post(player));
    }

    public static int coreEnergy(final ServerPlayer player) {
        return ModuleData.readSlot(player.registryAccess(), player.getItemBySlot(EquipmentSlot.CHEST), 2)
                .getCapability(Capabilities.EnergyStorage.ITEM).getEnergyStored();
    }

    public static void main(final String[] args) {
        final ServerPlayer player = suitedPlayer();
        while (player.tickCount < 1000) {
            final float before = player.getHealth();
            tick(player);
            if (player.getHealth() != before) System.out.printf("tick %d: health %.0f to %.0f, %d cartridges, %d FE, ready at %d%n",
                    player.tickCount, before, player.getHealth(), player.getInventory().getItem(0).getCount(), coreEnergy(player),
                    player.getPersistentData().getLong(READY_AT));
        }
        final ServerPlayer respawned = new ServerPlayer(player.server);
        GAME_BUS.post(new PlayerEvent.Clone(respawned, player));
        System.out.println("respawned: ready at " + respawned.getPersistentData().getLong(READY_AT));
        respawned.getPersistentData().putLong(READY_AT, 9000);
        GAME_BUS.post(new PlayerEvent.PlayerLoggedInEvent(respawned));
        System.out.println("logged in at 9000: ready at " + respawned.getPersistentData().getLong(READY_AT));
        for (final String item : new String[] {INJECTOR, CARTRIDGE}) {
            GAME_BUS.post(new ItemTooltipEvent(stack(item))).getToolTip().forEach(line -> System.out.println(item + ": " + line.getString()));
        }
    }
}
