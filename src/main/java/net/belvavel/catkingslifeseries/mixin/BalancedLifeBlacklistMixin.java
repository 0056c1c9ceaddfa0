/*
 * Mixin into the lifeseries Blacklist that passes the lists returned by getBannedEffects and
 * getClampedEffects to BalancedLifeEffects.stripFromBlacklist. The return value itself is never
 * replaced, so any change must be made in place on the same list the caller receives.
 */
package net.belvavel.catkingslifeseries.mixin;

import java.util.List;

import net.belvavel.lifeseries.effects.BalancedLifeEffects;
import net.minecraft.class_1291;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net/belvavel/lifeseries/seasons/blacklist/Blacklist")
public abstract class BalancedLifeBlacklistMixin {

    @Inject(method = "getBannedEffects", at = @At("RETURN"))
    private void balancedlife$allowCustomEffects(CallbackInfoReturnable<List<class_6880<class_1291>>> cir) {
        BalancedLifeEffects.stripFromBlacklist(cir.getReturnValue());
    }

    @Inject(method = "getClampedEffects", at = @At("RETURN"))
    private void balancedlife$allowCustomClampedEffects(CallbackInfoReturnable<List<class_6880<class_1291>>> cir) {
        BalancedLifeEffects.stripFromBlacklist(cir.getReturnValue());
    }
}
