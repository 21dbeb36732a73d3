/*
 * Decides whether one injection may happen and performs it through a caller-supplied Context. All
 * reads come first, then payment, then the cooldown, then the heal, so a refused payment leaves
 * cooldown and health untouched here.
 */
package com.melbezo.exomedical;

/** Recovery rule, independent of the Minecraft runtime. */
public final class InjectionCycle {
    public static final float TRIGGER_FRACTION = 0.4F;
    public static final float HEAL_POINTS = 6.0F;
    public static final int ENERGY_COST = 100;
    public static final int COOLDOWN_TICKS = 600;

    private InjectionCycle() {
    }

    public static boolean attempt(final Context context) {
        final float health = context.health();
        final float maximum = context.maxHealth();
        // Every precondition is checked before anything is paid or the cooldown is set.
        if (!Float.isFinite(health) || !Float.isFinite(maximum) || health <= 0.0F || maximum <= 0.0F
                || health >= maximum || health > maximum * TRIGGER_FRACTION || context.now() < context.readyAt()
                || context.cartridges() < 1 || context.energy() < ENERGY_COST || !context.eligible()) return false;

        // Heal is capped at the missing health, e.g. max 8 and health 3 passes the 3.2 trigger and
        // gives min(6, 5) = 5.
        final float heal = Math.min(HEAL_POINTS, maximum - health);
        if (!context.pay(ENERGY_COST)) return false;
        // With now at 1000 the next attempt is allowed from tick 1600; the cooldown is only set
        // once pay has returned true.
        context.setReadyAt(context.now() + COOLDOWN_TICKS);
        context.heal(heal);
        return true;
    }

    /**
     * Supplies the state attempt reads plus three side effects; pay may still refuse on its own
     * checks and return false.
     */
    public interface Context {
        boolean eligible();
        float health();
        float maxHealth();
        long now();
        long readyAt();
        int cartridges();
        int energy();
        boolean pay(int energy);
        void setReadyAt(long tick);
        void heal(float points);
    }
}
