// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class ServerLevel {
    private long gameTime;

    public long getGameTime() { return gameTime; }
    public void tickTime() { gameTime++; }

    /**
     * Prints the sound instead of sending it to nearby clients.
     */
    public void playSound(final Player except, final BlockPos pos, final ResourceLocation sound, final SoundSource source,
            final float volume, final float pitch) {
        System.out.println("  sound: " + sound + " at " + pos + ", " + source);
    }
}
