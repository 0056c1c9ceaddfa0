package net.belvavel.lifeseries.effects;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_6880;

/**
 * Balanced Life's own status effects: those registered under this mod's namespace.
 */
public final class BalancedLifeEffects {
    private static final String NAMESPACE_PREFIX = "catkingslifeseries:";

    private BalancedLifeEffects() {
    }

    /**
     * Removes this mod's own effects from a blacklist's effect list, so the blacklist never bans
     * or clamps them. A null list is left alone.
     */
    public static void stripFromBlacklist(List<class_6880<class_1291>> effects) {
        if (effects == null) {
            return;
        }
        effects.removeIf(effect -> effect != null && effect.method_55840().startsWith(NAMESPACE_PREFIX));
    }
}
