/*
 * Checks the server rules that the mod's mixins change. Blacklist drops the mod's own effects, and
 * four global config defaults are turned on. The Limited Life config holds a single Custom Time
 * Rendering entry, and the lives command treats Balanced Life as a time season. Effects are built
 * from ids with effects and read back with ids. The @AfterEach clears the static current season
 * that the last test sets.
 */
package net.belvavel.catkingslifeseries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.belvavel.lifeseries.LifeSeries;
import net.belvavel.lifeseries.command.LivesCommand;
import net.belvavel.lifeseries.config.ConfigFileEntry;
import net.belvavel.lifeseries.config.DefaultConfigValues;
import net.belvavel.lifeseries.seasons.blacklist.Blacklist;
import net.belvavel.lifeseries.seasons.season.Season;
import net.belvavel.lifeseries.seasons.season.Seasons;
import net.belvavel.lifeseries.seasons.season.limitedlife.LimitedLife;
import net.belvavel.lifeseries.seasons.season.limitedlife.LimitedLifeConfig;
import net.minecraft.class_1291;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The lifeseries rules that the mod's server-side mixins change. */
class ServerRulesTest {
    @AfterEach
    void clearSeason() {
        LifeSeries.currentSeason = null;
    }

    private static List<class_6880<class_1291>> effects(String... ids) {
        List<class_6880<class_1291>> effects = new ArrayList<>();
        for (String id : ids) {
            effects.add(new class_6880<>(id, new class_1291()));
        }
        return effects;
    }

    private static List<String> ids(List<class_6880<class_1291>> effects) {
        return effects.stream().map(class_6880::method_55840).toList();
    }

    @Test
    void blacklistKeepsNoneOfTheModsOwnEffects() {
        // Only ids starting with "catkingslifeseries:" go; "catkingslifeseries_other:x" differs
        // before the colon, so it stays in the clamped list.
        Blacklist blacklist = new Blacklist(effects("catkingslifeseries:balance", "minecraft:poison"),
                effects("minecraft:speed", "catkingslifeseries:steady", "catkingslifeseries_other:x"));
        assertEquals(List.of("minecraft:poison"), ids(blacklist.getBannedEffects()));
        assertEquals(List.of("minecraft:speed", "catkingslifeseries_other:x"), ids(blacklist.getClampedEffects()));
        // Null lists stay null rather than failing.
        assertNull(new Blacklist(null, null).getBannedEffects());
    }

    @Test
    void fourConfigDefaultsAreOn() {
        DefaultConfigValues defaults = new DefaultConfigValues();
        // Each of these entries is initialised to false in DefaultConfigValues, so each must read
        // true here once the mod has changed it.
        assertEquals(true, defaults.LIVES_LIFE_DIFF_MESSAGE.defaultValue);
        assertEquals(true, defaults.CUSTOM_ENCHANTER_ALGORITHM.defaultValue);
        assertEquals(true, defaults.SPAWN_EGG_ALLOW_ON_SPAWNER.defaultValue);
        assertEquals(true, defaults.SPAWNER_RECIPE.defaultValue);
    }

    @Test
    void limitedLifeConfigHasOneCustomTimeRenderingEntry() {
        LimitedLifeConfig config = new LimitedLifeConfig();
        // A first call, so the check below sees that a second one adds no duplicate entry.
        config.getSeasonSpecificConfigEntries();
        List<ConfigFileEntry<?>> entries = config.getSeasonSpecificConfigEntries().stream()
                .filter(entry -> "custom_time_rendering".equals(entry.key)).toList();
        // Exactly one entry with that key, off by default.
        assertEquals(1, entries.size());
        assertEquals(false, entries.get(0).defaultValue);
        assertEquals("Custom Time Rendering", entries.get(0).displayName);
    }

    @Test
    void livesCommandShowsTimeUnderBalancedLife() {
        LivesCommand command = new LivesCommand();
        LifeSeries.currentSeason = new LimitedLife(Seasons.BALANCED_LIFE);
        // Balanced Life must count as time, like Limited Life, so 5400 seconds shows as "1.5
        // hours".
        assertFalse(command.isNormalLife());
        assertEquals("Ann has 1.5 hours left.", command.showLives(new class_3222("Ann", 5400)));
        LifeSeries.currentSeason = new LimitedLife(Seasons.LIMITED_LIFE);
        assertFalse(command.isNormalLife());
        LifeSeries.currentSeason = new Season(Seasons.THIRD_LIFE);
        assertTrue(command.isNormalLife());
        // With no season at all, lives are plain counts.
        LifeSeries.currentSeason = null;
        assertTrue(command.isNormalLife());
    }
}
