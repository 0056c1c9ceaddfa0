/*
 * Checks when Time formatting switches to CustomTimeRendering's decimal strings, and what those
 * strings are. play installs a LimitedLife of the given season with one shared LimitedLifeConfig
 * and sets its custom_time_rendering option. clearSeason resets the static season, config and
 * synced client values after each test so none leak into the next. Output is read through the
 * commands, the lives manager, a class named for voice chat and direct Time calls. decimalRules
 * pins units, rounding, singulars and signs.
 */
package net.belvavel.catkingslifeseries;

import static net.belvavel.catkingslifeseries.util.CustomTimeRendering.formatSecondsAsDecimal;
import static net.belvavel.catkingslifeseries.util.CustomTimeRendering.formatSignedSecondsAsDecimal;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Random;

import net.belvavel.lifeseries.LifeSeries;
import net.belvavel.lifeseries.command.GivelifeCommand;
import net.belvavel.lifeseries.command.LivesCommand;
import net.belvavel.lifeseries.config.ClientConfigNetwork;
import net.belvavel.lifeseries.seasons.season.Seasons;
import net.belvavel.lifeseries.seasons.season.limitedlife.LimitedLife;
import net.belvavel.lifeseries.seasons.season.limitedlife.LimitedLifeConfig;
import net.belvavel.lifeseries.seasons.season.limitedlife.LimitedLifeLivesManager;
import net.belvavel.lifeseries.utils.other.Time;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Time shown as decimal hours, minutes or seconds, where CustomTimeRendering says so. */
class CustomTimeRenderingTest {
    /**
     * 5400 seconds, one and a half hours, the value behind every "1.5 hours" check here.
     */
    private final class_3222 ann = new class_3222("Ann", 5400);
    private final LimitedLifeConfig config = new LimitedLifeConfig();

    @AfterEach
    void clearSeason() {
        LifeSeries.currentSeason = null;
        LifeSeries.seasonConfig = null;
        // configObjects is static; a value left in it would override the season config in later
        // tests, as the synced-value test shows.
        ClientConfigNetwork.configObjects.clear();
    }

    private void play(Seasons season, boolean customTimeRendering) {
        LifeSeries.currentSeason = new LimitedLife(season);
        LifeSeries.seasonConfig = config;
        config.setBoolean("custom_time_rendering", customTimeRendering);
    }

    /** Any class whose name holds "voicechat" formats in the voice chat context. */
    private static final class VoiceChatStatus {
        static String show(Time time) {
            return time.formatLong();
        }
    }

    @Test
    void commandsAndVoiceChatFollowTheLimitedLifeOption() {
        play(Seasons.LIMITED_LIFE, true);
        // With the option on, the lives command's formatLong and givelife's formatReadable both go
        // decimal, the latter with a sign.
        assertEquals("Ann has 1.5 hours left.", new LivesCommand().showLives(ann));
        assertEquals("Ann gave Bob +30 minutes.", new GivelifeCommand().giveTime(new class_3222("Ann", 7200), new class_3222("Bob", 0), 1800));
        // 7200 seconds is a whole 2 hours, so no decimals are printed.
        assertEquals("2 hours", VoiceChatStatus.show(Time.seconds(7200)));

        play(Seasons.LIMITED_LIFE, false);
        // With the option off, the original formats return: hours:minutes:seconds and a compact
        // "30m".
        assertEquals("Ann has 1:30:00 left.", new LivesCommand().showLives(ann));
        assertEquals("Ann gave Bob 30m.", new GivelifeCommand().giveTime(new class_3222("Ann", 7200), new class_3222("Bob", 0), 1800));
    }

    @Test
    void syncedClientValueWinsOverTheSeasonConfig() {
        play(Seasons.LIMITED_LIFE, false);
        // The synced value true beats the season config's false.
        ClientConfigNetwork.configObjects.put("custom_time_rendering",
                new ClientConfigNetwork.ConfigObject("custom_time_rendering", true));
        assertEquals("Ann has 1.5 hours left.", new LivesCommand().showLives(ann));
    }

    @Test
    void balancedLifeFormatsLivesRollsAndTitlesEvenWithTheOptionOff() {
        // Balanced Life formats lives, titles and rolls as decimals even with the option false.
        play(Seasons.BALANCED_LIFE, false);
        LimitedLifeLivesManager lives = (LimitedLifeLivesManager) LifeSeries.currentSeason.livesManager;
        assertEquals("1.5 hours", lives.getFormattedLives(ann));
        assertEquals("+30 minutes", lives.sendTimeTitle(ann, 1800));
        // Random(1) keeps the roll repeatable; only the whole-hours pattern is checked.
        String rolled = lives.rollLives(List.of(new class_3222("Cy", null)), new Random(1)).get(0);
        assertTrue(rolled.matches("Cy: \\d+ hours"), rolled);

        play(Seasons.LIMITED_LIFE, false);
        // The same manager object gives the original format once LifeSeries.currentSeason is
        // Limited Life, so it follows the current season, not the one it was built with.
        assertEquals("1:30:00", lives.getFormattedLives(ann));
        assertEquals("30m", lives.sendTimeTitle(ann, 1800));
    }

    @Test
    void formattingOutsideThoseCallersKeepsTheOriginalFormat() {
        // Even in Balanced Life with the option on, direct calls from this class keep the original
        // output, so the switch depends on the caller, not only on the season.
        play(Seasons.BALANCED_LIFE, true);
        assertEquals("1:30:00", Time.seconds(5400).formatLong());
        assertEquals("1h 30m", Time.seconds(5400).formatReadable());
    }

    @Test
    void decimalRules() {
        assertEquals("1.5 hours", formatSecondsAsDecimal(5400));
        assertEquals("1 hour", formatSecondsAsDecimal(3600));
        // 3601 / 3600 is 1.0003, which at two decimals is 1; trailing zeros are dropped and the
        // unit is singular.
        assertEquals("1 hour", formatSecondsAsDecimal(3601));
        // 3618 / 3600 = 1.005, shown as 1.01.
        assertEquals("1.01 hours", formatSecondsAsDecimal(3618));
        // Below an hour the unit is minutes: 3599 / 60 = 59.983, shown as 59.98.
        assertEquals("59.98 minutes", formatSecondsAsDecimal(3599));
        assertEquals("1 minute", formatSecondsAsDecimal(60));
        assertEquals("45 seconds", formatSecondsAsDecimal(45));
        assertEquals("1 second", formatSecondsAsDecimal(1));
        // A negative value picks its unit by size: -120 is -2 minutes.
        assertEquals("-2 minutes", formatSecondsAsDecimal(-120));
        // -5418 / 3600 = -1.505, shown as -1.51.
        assertEquals("-1.51 hours", formatSecondsAsDecimal(-5418));
        // The signed form puts + before positives and nothing before zero.
        assertEquals("+30 minutes", formatSignedSecondsAsDecimal(1800));
        assertEquals("-30 minutes", formatSignedSecondsAsDecimal(-1800));
        assertEquals("0 seconds", formatSignedSecondsAsDecimal(0));
    }
}
