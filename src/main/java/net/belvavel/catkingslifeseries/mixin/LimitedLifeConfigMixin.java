/*
 * Adds a season-scope boolean option to the LimitedLife config entries: key custom_time_rendering,
 * default false. After getSeasonSpecificConfigEntries returns, this single shared static entry is
 * appended to the returned list. If an entry with that key is already present, nothing is added.
 */
package net.belvavel.catkingslifeseries.mixin;

import java.util.List;

import net.belvavel.lifeseries.config.ConfigFileEntry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net/belvavel/lifeseries/seasons/season/limitedlife/LimitedLifeConfig")
public abstract class LimitedLifeConfigMixin {
    @Unique
    private static final ConfigFileEntry<Boolean> balancedlife$CUSTOM_TIME_RENDERING = new ConfigFileEntry<>(
            "custom_time_rendering",
            false,
            "season",
            "Custom Time Rendering",
            "Shows time as a decimal for minutes and hours instead of xx:xx:xx."
    );

    @Inject(method = "getSeasonSpecificConfigEntries", at = @At("RETURN"))
    private void balancedlife$addCustomTimeRenderingOption(CallbackInfoReturnable<List<ConfigFileEntry<?>>> cir) {
        List<ConfigFileEntry<?>> entries = cir.getReturnValue();
        // A null list is left alone, since there is nothing to append to.
        if (entries == null) {
            return;
        }
        // The key check stops a second copy being appended if the method hands back a list that
        // already holds this entry.
        for (ConfigFileEntry<?> entry : entries) {
            if (entry != null && "custom_time_rendering".equals(entry.key)) {
                return;
            }
        }
        entries.add(balancedlife$CUSTOM_TIME_RENDERING);
    }
}
