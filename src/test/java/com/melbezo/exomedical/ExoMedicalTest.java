/*
 * Tests the medical injector mod by driving it through the host's simulated server. Each test
 * starts from a suited player with 2 health, three cartridges in inventory slot 0, an injector
 * module in chest slot 1 and a core holding 1000 energy in slot 2. It then posts tick, clone,
 * login or tooltip events on the shared game bus. Finally it checks health, cartridge count, core
 * energy and the stored ready-at time. The bus, the registered items and the handler registration
 * all come from Example's static setup, so every test shares them.
 */
package com.melbezo.exomedical;

import static example.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.entity.player.*;

import org.junit.jupiter.api.Test;

class ExoMedicalTest {
    @Test
    void loadRegistersBothItems() {
        assertEquals(ExoMedical.INJECTOR.get(), stack(INJECTOR).getItem());
        assertEquals(ExoMedical.CARTRIDGE.get(), stack(CARTRIDGE).getItem());
    }

    @Test
    void injectsOnTheFifthTickOnly() {
        final ServerPlayer player = suitedPlayer();
        for (int i = 0; i < 4; i++) tick(player);
        assertEquals(2.0F, player.getHealth());
        tick(player);
        // Each suited player has its own level starting at game time 0, so after five ticks the
        // game time is 5. The expected values work out as health 2 + 6 = 8, cartridges 3 - 1 = 2,
        // core energy 1000 - 100 = 900 and a ready time of 5 + 600 = 605.
        assertEquals(List.of(8.0F, 2, 900, 605L), List.of(player.getHealth(), player.getInventory().getItem(0).getCount(),
                coreEnergy(player), player.getPersistentData().getLong(READY_AT)));
    }

    @Test
    void respawnCarriesOnlyAStoredCooldown() {
        final ServerPlayer old = suitedPlayer();
        final ServerPlayer fresh = suitedPlayer();
        GAME_BUS.post(new PlayerEvent.Clone(fresh, old));
        // When the old player has no stored ready time, nothing is written to the new player, not
        // even a zero.
        assertTrue(fresh.getPersistentData().isEmpty());
        // Once the old player has a ready time, the same clone copies it over unchanged.
        old.getPersistentData().putLong(READY_AT, 700);
        GAME_BUS.post(new PlayerEvent.Clone(fresh, old));
        assertEquals(700, fresh.getPersistentData().getLong(READY_AT));
    }

    @Test
    void loginClampsAFarCooldown() {
        final ServerPlayer player = suitedPlayer();
        tick(player);
        player.getPersistentData().putLong(READY_AT, 5000);
        GAME_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        // After one tick the game time is 1, so a stored 5000 is pulled back to 1 + 600 = 601, the
        // same distance as a fresh injection's cooldown in the fifth-tick test.
        assertEquals(601, player.getPersistentData().getLong(READY_AT));
    }

    @Test
    void tooltipsShowTheLangText() {
        // The injector's tooltip must gain exactly three lines. The cartridge's first line is
        // checked against its text in the mod's lang file.
        assertEquals(3, GAME_BUS.post(new ItemTooltipEvent(stack(INJECTOR))).getToolTip().size());
        assertEquals("Refill for the medical injector", GAME_BUS.post(
                new ItemTooltipEvent(stack(CARTRIDGE))).getToolTip().get(0).getString());
    }

    @Test
    void handlerLeavesThePlayerUntouchedWhenAConditionFails() {
        // Each consumer breaks one condition on an otherwise ready player: health set to 8.5, a
        // ready time of 10 still ahead, bare feet, a chest with no injector module, a core holding
        // 99 energy (one short of the 100 an injection takes), or an empty cartridge slot.
        for (final Consumer<ServerPlayer> failure : List.<Consumer<ServerPlayer>>of(player -> player.setHealth(8.5F),
                player -> player.getPersistentData().putLong(READY_AT, 10),
                player -> player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY),
                player -> player.setItemSlot(EquipmentSlot.CHEST, chestplate(module(2, CORE, 1000))),
                player -> player.setItemSlot(EquipmentSlot.CHEST, chestplate(module(1, INJECTOR, 0), module(2, CORE, 99))),
                player -> player.getInventory().setItem(0, ItemStack.EMPTY))) {
            final ServerPlayer player = suitedPlayer();
            failure.accept(player);
            // The snapshot is taken after the condition is broken, so only the handler's own
            // changes are compared. Five ticks reach the tick on which a fully ready player is
            // injected.
            final List<Object> before = List.of(player.getHealth(), player.getPersistentData().getLong(READY_AT));
            for (int i = 0; i < 5; i++) tick(player);
            assertEquals(before, List.of(player.getHealth(), player.getPersistentData().getLong(READY_AT)));
        }
    }

    @Test
    void readSlotReadsMissingDataADuplicateSlotOrASlotOutOfRangeAsEmpty() {
        // All three calls pass null registries: a chestplate with no custom data, one whose two
        // entries both claim slot 2, and one whose only entry is in slot 4. Each must read as an
        // empty stack, so a duplicate slot yields neither entry.
        assertTrue(ModuleData.readSlot(null, stack("scguns:exo_suit_chestplate"), 2).isEmpty());
        assertTrue(ModuleData.readSlot(null, chestplate(module(2, CORE, 1), module(2, CORE, 1)), 2).isEmpty());
        assertTrue(ModuleData.readSlot(null, chestplate(module(4, CORE, 1)), 4).isEmpty());
    }
}
