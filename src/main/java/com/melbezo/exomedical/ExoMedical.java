/*
 * Registers the mod's two items, a single-stack injector and a stackable cartridge, through a
 * deferred item register that the constructor attaches to the mod event bus, and exposes the mod
 * id and a logger shared by the other classes.
 */
package com.melbezo.exomedical;

import com.mojang.logging.LogUtils;

import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

@Mod(ExoMedical.ID)
public final class ExoMedical {
    public static final String ID = "steamsteel_exosuit_medical";
    public static final Logger LOGGER = LogUtils.getLogger();
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ID);

    public static final DeferredItem<Item> INJECTOR = ITEMS.registerSimpleItem("medical_injector", new Item.Properties().stacksTo(1));
    public static final DeferredItem<Item> CARTRIDGE = ITEMS.registerSimpleItem("medical_cartridge", new Item.Properties());

    public ExoMedical(IEventBus eventBus) {
        // Attaching the register to the bus is what binds INJECTOR and CARTRIDGE, so their get()
        // is only usable after registration has run.
        ITEMS.register(eventBus);
        LOGGER.info("SSC_EXOSUIT_MEDICAL_R1: injector registered; cartridge + 100 FE; 40% health trigger, 6 HP, 600 tick player cooldown");
    }
}
