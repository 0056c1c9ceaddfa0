/*
 * Makes the lives command treat the balancedlife season as not a normal-life season. At the head
 * of isNormalLife, the current season's id is read reflectively from LifeSeries.currentSeason
 * through getSeason and getId. A match, in any letter case, forces false; any other id, or a
 * failed lookup, lets the original method run.
 */
package net.belvavel.catkingslifeseries.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net/belvavel/lifeseries/command/LivesCommand")
public abstract class LivesCommandMixin {

    @Inject(method = "isNormalLife", at = @At("HEAD"), cancellable = true)
    private void balancedlife$treatBalancedAsLimited(CallbackInfoReturnable<Boolean> cir) {
        String seasonId = getCurrentSeasonId();
        if (seasonId == null) {
            return;
        }
        if ("balancedlife".equalsIgnoreCase(seasonId)) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Returns null when currentSeason, getSeason's result or getId's result is null, or when any
     * step throws.
     */
    private static String getCurrentSeasonId() {
        try {
            Class<?> mainClass = Class.forName("net.belvavel.lifeseries.LifeSeries");
            Object currentSeason = mainClass.getField("currentSeason").get(null);
            if (currentSeason == null) {
                return null;
            }
            Object seasonEnum = currentSeason.getClass().getMethod("getSeason").invoke(currentSeason);
            if (seasonEnum == null) {
                return null;
            }
            Object id = seasonEnum.getClass().getMethod("getId").invoke(seasonEnum);
            return id == null ? null : String.valueOf(id);
        } catch (Throwable ignored) {
            return null;
        }
    }
}
