/*
 * Swaps Time's formatLong and formatReadable output for CustomTimeRendering's decimal strings.
 * Each handler runs at the head of its target and reads the seconds from the Time being formatted.
 * It sets a return value, which cancels the original body, only when those seconds are readable
 * and CustomTimeRendering's check for that method agrees. formatLong gets the unsigned form and
 * formatReadable the signed one.
 */
package net.belvavel.catkingslifeseries.mixin;

import net.belvavel.catkingslifeseries.util.CustomTimeRendering;
import net.belvavel.lifeseries.utils.other.Time;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Hands Time's formatting to CustomTimeRendering where it says a decimal time is shown. Otherwise,
 * or when the seconds can't be read, the original method runs.
 */
@Mixin(Time.class)
public abstract class TimeFormatMixin {

    @Inject(method = "formatLong", at = @At("HEAD"), cancellable = true)
    private void balancedlife$customFormatLong(CallbackInfoReturnable<String> cir) {
        // In a Mixin handler, this is the target Time instance at runtime, so the Time object
        // itself is passed in.
        Integer seconds = CustomTimeRendering.extractSeconds(this);
        if (seconds != null && CustomTimeRendering.shouldUseCustomForFormatLong()) {
            // Unsigned decimal, e.g. 5400 seconds gives "1.5 hours".
            cir.setReturnValue(CustomTimeRendering.formatSecondsAsDecimal(seconds));
        }
    }

    @Inject(method = "formatReadable", at = @At("HEAD"), cancellable = true)
    private void balancedlife$customFormatReadable(CallbackInfoReturnable<String> cir) {
        Integer seconds = CustomTimeRendering.extractSeconds(this);
        if (seconds != null && CustomTimeRendering.shouldUseCustomForFormatReadable()) {
            // Signed decimal, e.g. 1800 gives "+30 minutes" and 0 gives "0 seconds".
            cir.setReturnValue(CustomTimeRendering.formatSignedSecondsAsDecimal(seconds));
        }
    }
}
