/*
 * Runs at the start of every class_310.method_1574 call and reads the lifeseries client's static
 * current season. When that season is Balanced Life, it overwrites the field with the Limited Life
 * season so client code that checks for Limited Life handles both. For either season it also
 * resets limitedLifeTimeLastUpdated to the current time once that timestamp is positive. The
 * reflective field handles are looked up once and cached in static state shared by all calls.
 */
package net.belvavel.catkingslifeseries.mixin.client;

import java.lang.reflect.Field;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.belvavel.lifeseries.seasons.season.Seasons;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public class SeasonHudMixin {
    private static Field clientCurrentSeasonField;
    private static Field limitedLifeTimeLastUpdatedField;
    /**
     * Set before the lookup so a failed lookup is never retried; both handles then stay null and
     * every later call returns early.
     */
    private static boolean reflectionInitAttempted = false;

    @Inject(method = "method_1574", at = @At("HEAD"))
    private void balancedlife$aliasSeasonForHud(CallbackInfo info) {
        if (!reflectionInitAttempted) {
            reflectionInitAttempted = true;
            try {
                Class<?> mainClientClass = Class.forName("net.belvavel.lifeseries.LifeSeriesClient");
                clientCurrentSeasonField = mainClientClass.getDeclaredField("clientCurrentSeason");
                clientCurrentSeasonField.setAccessible(true);

                limitedLifeTimeLastUpdatedField = mainClientClass.getDeclaredField("limitedLifeTimeLastUpdated");
                limitedLifeTimeLastUpdatedField.setAccessible(true);
            } catch (Throwable ignored) {
                clientCurrentSeasonField = null;
                limitedLifeTimeLastUpdatedField = null;
            }
        }

        // Only the season field gates the work; a missing timestamp field just skips the refresh.
        if (clientCurrentSeasonField == null) {
            return;
        }

        try {
            Object current = clientCurrentSeasonField.get(null);
            if (!(current instanceof Seasons season)) {
                return;
            }

            String id = season.getId();
            if (id == null) {
                return;
            }

            // Refresh the timestamp on every client tick once it has been set.
            boolean isLimitedFamily = "balancedlife".equalsIgnoreCase(id)
                    || "limitedlife".equalsIgnoreCase(id);
            if (isLimitedFamily && limitedLifeTimeLastUpdatedField != null) {
                long lastUpdated = limitedLifeTimeLastUpdatedField.getLong(null);
                // Values of zero or below are left as they are, so refreshing starts only after a
                // positive time has been stored elsewhere.
                if (lastUpdated > 0L) {
                    limitedLifeTimeLastUpdatedField.setLong(null, System.currentTimeMillis());
                }
            }

            // Let the client treat Balanced Life as Limited Life.
            if ("balancedlife".equalsIgnoreCase(id)) {
                // After the swap, later calls read limitedlife, so this branch runs again only
                // after the field is set back to a Balanced Life season.
                Seasons limitedLife = Seasons.getSeasonFromStringName("limitedlife");
                if (limitedLife != null) {
                    clientCurrentSeasonField.set(null, limitedLife);
                }
            }
        } catch (Throwable ignored) {
            // Reflection failures are ignored.
        }
    }
}
