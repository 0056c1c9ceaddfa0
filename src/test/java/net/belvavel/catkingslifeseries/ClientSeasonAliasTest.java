/*
 * Checks a client method_1574 call. It turns a client-side Balanced Life season into Limited Life.
 * It refreshes limitedLifeTimeLastUpdated only when that value is already non-zero. It leaves any
 * other season and its timestamp untouched.
 */
package net.belvavel.catkingslifeseries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.belvavel.lifeseries.LifeSeriesClient;
import net.belvavel.lifeseries.seasons.season.Seasons;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

class ClientSeasonAliasTest {
    @Test
    void tickPlaysBalancedLifeAsLimitedLifeAndRefreshesASetTimestamp() {
        class_310 client = LoadedMod.client();
        LifeSeriesClient.clientCurrentSeason = Seasons.BALANCED_LIFE;
        // 0 means no time has been heard yet, so the tick must leave it at 0.
        LifeSeriesClient.limitedLifeTimeLastUpdated = 0L;
        client.method_1574();
        assertEquals(Seasons.LIMITED_LIFE, LifeSeriesClient.clientCurrentSeason);
        assertEquals(0L, LifeSeriesClient.limitedLifeTimeLastUpdated);

        long before = System.currentTimeMillis();
        // Any non-zero value counts as set and is replaced by the current time, which is at least
        // before.
        LifeSeriesClient.limitedLifeTimeLastUpdated = 1L;
        client.method_1574();
        assertTrue(LifeSeriesClient.limitedLifeTimeLastUpdated >= before);
        assertEquals(Seasons.LIMITED_LIFE, LifeSeriesClient.clientCurrentSeason);

        // Third Life is neither renamed nor refreshed, so the timestamp keeps 1.
        LifeSeriesClient.clientCurrentSeason = Seasons.THIRD_LIFE;
        LifeSeriesClient.limitedLifeTimeLastUpdated = 1L;
        client.method_1574();
        assertEquals(Seasons.THIRD_LIFE, LifeSeriesClient.clientCurrentSeason);
        assertEquals(1L, LifeSeriesClient.limitedLifeTimeLastUpdated);
    }
}
