// Stand-in for the core mod's access policy, whose real rule is that mod's: this one grants access.
package com.melbezo.steamsteelcore.compat;

import net.minecraft.server.level.ServerPlayer;

public final class ExoSuitAccessPolicy {
    public static boolean canUse(final ServerPlayer player) { return true; }
}
