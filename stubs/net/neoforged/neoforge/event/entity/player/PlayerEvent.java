// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(final Player player) { this.player = player; }
    public Player getEntity() { return player; }

    /**
     * Has no death flag, unlike NeoForge's Clone, whose isWasDeath tells a death apart from a
     * return from the End.
     */
    public static class Clone extends PlayerEvent {
        private final Player original;

        public Clone(final Player player, final Player original) {
            super(player);
            this.original = original;
        }

        public Player getOriginal() { return original; }
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(final Player player) { super(player); }
    }
}
