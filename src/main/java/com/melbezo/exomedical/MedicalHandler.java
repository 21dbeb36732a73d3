/*
 * Hooks server-side player events to run the InjectionCycle rule and keeps its cooldown in each
 * player's persistent data under one key, as an overworld game-time tick. Every fifth tick a
 * living, non-spectator player at or below the health trigger and past the cooldown gets a
 * PlayerContext, which captures the worn exosuit's power core and the first cartridge stack and
 * supplies eligibility, energy, payment and healing to InjectionCycle.attempt. Clone and login
 * handlers carry over and bound the stored cooldown, and a tooltip handler describes both items.
 * Access is delegated to an outside policy method looked up once by reflection and cached in
 * static fields.
 */
package com.melbezo.exomedical;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import top.ribs.scguns.common.exosuit.ExoSuitPowerManager;

@EventBusSubscriber(modid = ExoMedical.ID)
public final class MedicalHandler {
    /**
     * Tick at which the injector may next fire; an absent key reads as 0, so a player with no
     * stored value is ready.
     */
    private static final String READY_AT = ExoMedical.ID + ":injector_ready_at";
    /**
     * Registry ids of the power cores accepted in chest module slot 2; any other core makes the
     * player ineligible.
     */
    private static final Set<ResourceLocation> CORES = Set.of(
            id("scguns", "exo_suit_core"), id("scguns", "advanced_exo_suit_core"));
    /**
     * Reflection cache shared by all calls: accessResolved marks that the lookup ran once,
     * accessMethod stays null if it failed, and accessFailureLogged limits error logging to one
     * entry.
     */
    private static Method accessMethod;
    private static boolean accessResolved;
    private static boolean accessFailureLogged;

    private MedicalHandler() {
    }

    @SubscribeEvent
    public static void onTick(final PlayerTickEvent.Post event) {
        // Cheap filters come first: only every fifth tick of the player's own counter, and only at
        // or below 40% health, e.g. 8 of 20 passes while 8.5 does not; InjectionCycle repeats the
        // full check.
        if (!(event.getEntity() instanceof final ServerPlayer player) || !player.isAlive()
                || player.isSpectator() || player.tickCount % 5 != 0
                || player.getHealth() > player.getMaxHealth() * InjectionCycle.TRIGGER_FRACTION) return;
        final long now = clock(player);
        // Skips building a PlayerContext, which scans armour and inventory, while the cooldown
        // lasts.
        if (now < player.getPersistentData().getLong(READY_AT)) return;
        // The result is ignored; a refused attempt is simply tried again on a later fifth tick.
        InjectionCycle.attempt(new PlayerContext(player, now));
    }

    @SubscribeEvent
    public static void onClone(final PlayerEvent.Clone event) {
        // The cooldown is read from the original player so it is kept across the clone.
        final long ready = event.getOriginal().getPersistentData().getLong(READY_AT);
        // Only a stored positive cooldown is carried over to the new player.
        if (ready > 0L) event.getEntity().getPersistentData().putLong(READY_AT, ready);
    }

    @SubscribeEvent
    public static void onLogin(final PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof final ServerPlayer player)) return;
        // Uses the same overworld clock as onTick, so the stored tick and now compare directly.
        final long now = clock(player);
        // A cooldown further ahead than one full cooldown is clamped back to one.
        if (player.getPersistentData().getLong(READY_AT) > now + InjectionCycle.COOLDOWN_TICKS) {
            player.getPersistentData().putLong(READY_AT, now + InjectionCycle.COOLDOWN_TICKS);
        }
    }

    @SubscribeEvent
    public static void tooltip(final ItemTooltipEvent event) {
        if (event.getItemStack().is(ExoMedical.INJECTOR.get())) {
            event.getToolTip().add(Component.translatable("tooltip.steamsteel_exosuit_medical.injector"));
            event.getToolTip().add(Component.translatable("tooltip.steamsteel_exosuit_medical.cost"));
            event.getToolTip().add(Component.translatable("tooltip.steamsteel_exosuit_medical.access"));
        } else if (event.getItemStack().is(ExoMedical.CARTRIDGE.get())) {
            event.getToolTip().add(Component.translatable("tooltip.steamsteel_exosuit_medical.cartridge"));
        }
    }

    private static long clock(final ServerPlayer player) {
        // Overworld game time is used for every player, so cooldowns count the same in any
        // dimension the player is in.
        return player.server.overworld().getGameTime();
    }

    private static boolean authorized(final ServerPlayer player) {
        // Resolve the core-owned policy once. Absence or a failing call denies access
        // and is logged a single time.
        if (!accessResolved) {
            accessResolved = true;
            try {
                accessMethod = Class.forName("com.melbezo.steamsteelcore.compat.ExoSuitAccessPolicy")
                        .getMethod("canUse", ServerPlayer.class);
            } catch (final ReflectiveOperationException | LinkageError error) {
                logAccessFailure(error);
            }
        }
        // After a failed lookup accessMethod stays null, so every later call denies without
        // retrying the lookup.
        if (accessMethod == null) return false;
        try {
            // The null target requires canUse to be static; only a returned Boolean TRUE grants
            // access, while false or null deny.
            return Boolean.TRUE.equals(accessMethod.invoke(null, player));
        } catch (final IllegalAccessException | InvocationTargetException | RuntimeException error) {
            logAccessFailure(error);
            return false;
        }
    }

    /**
     * Shared by lookup, invoke and energy-consumption failures, so only the first of any of them
     * is logged.
     */
    private static void logAccessFailure(final Throwable error) {
        if (!accessFailureLogged) {
            accessFailureLogged = true;
            ExoMedical.LOGGER.error("SSC exosuit access API unavailable; injector disabled", error);
        }
    }

    private static ItemStack readSlot(final ServerPlayer player, final ItemStack chest, final int wanted) {
        // Supplies the player's registry access, which ModuleData needs to parse the stored module
        // item.
        return ModuleData.readSlot(player.registryAccess(), chest, wanted);
    }

    private static boolean nativeItem(final ItemStack stack, final String path) {
        // Matches by registry id in the scguns namespace; an empty stack never matches.
        return !stack.isEmpty() && id("scguns", path).equals(BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    private static ResourceLocation id(final String namespace, final String path) {
        return ResourceLocation.fromNamespaceAndPath(namespace, path);
    }

    /**
     * Per-attempt view of one player: the core and cartridge stacks are captured once in the
     * constructor, while health, cooldown and eligibility are read live on each call.
     */
    private static final class PlayerContext implements InjectionCycle.Context {
        private final ServerPlayer player;
        private final long now;
        /**
         * Slot -1 and empty stacks mean nothing was found; cartridges() then returns 0 and pay
         * refuses.
         */
        private int cartridgeSlot = -1;
        private ItemStack cartridge = ItemStack.EMPTY;
        private ItemStack core = ItemStack.EMPTY;

        private PlayerContext(final ServerPlayer player, final long now) {
            this.player = player;
            this.now = now;
            // Without the full suit nothing is looked up, so core stays empty and eligible()
            // fails.
            if (!fullSuit()) return;
            // Module slot 2 holds the power core; the first cartridge stack in the inventory is used.
            core = readSlot(player, player.getItemBySlot(EquipmentSlot.CHEST), 2);
            for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
                final ItemStack candidate = player.getInventory().getItem(i);
                // The exact stack object is kept so pay can tell whether the slot was later
                // replaced.
                if (candidate.is(ExoMedical.CARTRIDGE.get()) && !candidate.isEmpty()) {
                    cartridgeSlot = i;
                    cartridge = candidate;
                    break;
                }
            }
        }

        /**
         * All four armour slots must hold the scguns exosuit pieces; a missing or other piece
         * fails.
         */
        private boolean fullSuit() {
            return nativeItem(player.getItemBySlot(EquipmentSlot.HEAD), "exo_suit_helmet")
                    && nativeItem(player.getItemBySlot(EquipmentSlot.CHEST), "exo_suit_chestplate")
                    && nativeItem(player.getItemBySlot(EquipmentSlot.LEGS), "exo_suit_leggings")
                    && nativeItem(player.getItemBySlot(EquipmentSlot.FEET), "exo_suit_boots");
        }

        @Override
        public boolean eligible() {
            // Requires the injector module in chest slot 1 and an accepted core captured from slot
            // 2; the reflective policy call runs only after the suit check passes.
            return player.isAlive() && !player.isSpectator() && fullSuit() && authorized(player)
                    && readSlot(player, player.getItemBySlot(EquipmentSlot.CHEST), 1).is(ExoMedical.INJECTOR.get())
                    && !core.isEmpty() && CORES.contains(BuiltInRegistries.ITEM.getKey(core.getItem()));
        }

        @Override
        public float health() {
            return player.getHealth();
        }

        @Override
        public float maxHealth() {
            return player.getMaxHealth();
        }

        @Override
        public long now() {
            return now;
        }

        @Override
        public long readyAt() {
            return player.getPersistentData().getLong(READY_AT);
        }

        @Override
        public int cartridges() {
            // Count of the single captured stack only; other cartridge stacks in the inventory are
            // not added.
            return cartridge.getCount();
        }

        @Override
        public int energy() {
            // A simulated extraction of the full cost must succeed, otherwise energy reads as 0
            // even if some is stored, e.g. a core holding 80 reports 0, not 80.
            final IEnergyStorage energy = core.getCapability(Capabilities.EnergyStorage.ITEM);
            return energy != null && energy.extractEnergy(InjectionCycle.ENERGY_COST, true)
                    == InjectionCycle.ENERGY_COST ? energy.getEnergyStored() : 0;
        }

        @Override
        public boolean pay(final int energy) {
            // Revalidate right before committing; state may have changed since the earlier checks.
            if (cartridgeSlot < 0 || player.getInventory().getItem(cartridgeSlot) != cartridge
                    || cartridge.isEmpty() || !eligible() || energy() < energy) return false;
            // The energy is taken through the suit's power manager rather than the core capability
            // read by energy(); a false result or an error leaves the cartridge untouched.
            try {
                if (!ExoSuitPowerManager.consumeEnergy(player, "steamsteel_exosuit_medical_injector", energy)) {
                    return false;
                }
            } catch (final RuntimeException | LinkageError error) {
                logAccessFailure(error);
                return false;
            }
            // The slot is checked again after the energy call, so one item is only removed from
            // the same stack captured at construction.
            if (player.getInventory().getItem(cartridgeSlot) != cartridge || cartridge.isEmpty()) return false;
            cartridge.shrink(1);
            // Flags the inventory as modified after the in-place shrink.
            player.getInventory().setChanged();
            return true;
        }

        @Override
        public void setReadyAt(final long tick) {
            player.getPersistentData().putLong(READY_AT, tick);
        }

        @Override
        public void heal(final float points) {
            // Passing null as the source player plays the sound to every nearby listener, the
            // injected player included.
            player.heal(points);
            player.displayClientMessage(Component.translatable("message.steamsteel_exosuit_medical.injected"), true);
            player.level().playSound(null, player.blockPosition(), SoundEvents.BREWING_STAND_BREW,
                    SoundSource.PLAYERS, 0.6F, 1.4F);
        }
    }
}
