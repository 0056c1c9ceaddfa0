/*
 * Checks LimitedLife's kill rewards as scaled by team gap. Each kill builds a fresh killer and
 * victim on the named teams, both at 20 hours. It calls onPlayerKilledByPlayer on one shared
 * season and returns both changes in seconds. The tests pin the multiplier for each gap, the
 * victim's larger loss from gap four, the Boogeyman case, teams read from time, and claimed kills
 * with the death event cancelled.
 */
package net.belvavel.catkingslifeseries;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.belvavel.lifeseries.seasons.season.Seasons;
import net.belvavel.lifeseries.seasons.season.limitedlife.LimitedLife;
import net.belvavel.lifeseries.utils.world.DatapackIntegration;
import net.minecraft.class_270;
import net.minecraft.class_3222;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Limited Life's kill rewards (+30 min a kill, -1 h a death) scaled by the gap between lives_N teams. */
class KillRewardsTest {
    /**
     * 72000 seconds, 20 hours, the starting time for every built player.
     */
    private static final int START = 20 * 3600;

    private final LimitedLife season = new LimitedLife(Seasons.LIMITED_LIFE);

    @AfterEach
    void uncancel() {
        // The death event's cancel flag is static; left set, it would stop victims losing time in
        // later tests.
        DatapackIntegration.EVENT_PLAYER_DEATH.setCanceled(false);
    }

    private static class_3222 player(String team) {
        class_3222 player = new class_3222(team, START);
        player.setTeam(new class_270(team));
        return player;
    }

    /** The killer's gain and the victim's change, in seconds, for a kill between these teams. */
    private int[] kill(String killerTeam, String victimTeam) {
        class_3222 killer = player(killerTeam);
        class_3222 victim = player(victimTeam);
        season.onPlayerKilledByPlayer(victim, killer);
        return new int[]{killer.ls$getLives() - START, victim.ls$getLives() - START};
    }

    @Test
    void killGainScalesWithTheTeamGap() {
        // Same team, gap 0: the base 1800 seconds.
        assertEquals(1800, kill("lives_3", "lives_3")[0]);
        // Gap 2: 1800 x 1.5 = 2700.
        assertEquals(2700, kill("lives_2", "lives_4")[0]);
        // Gap 3: 1800 x 2 = 3600.
        assertEquals(3600, kill("lives_2", "lives_5")[0]);
        // A killer on lives_1 counts as lives_2: a gap of 1, not 2.
        assertEquals(1800, kill("lives_1", "lives_3")[0]);
    }

    @Test
    void victimLosesOneAndAHalfTimesFromAGapOfFour() {
        // At gap 3 the victim still loses the plain hour.
        assertEquals(-3600, kill("lives_2", "lives_5")[1]);
        // Gap 4: the killer gains 1800 x 3 = 5400 and the victim loses 3600 x 1.5 = 5400.
        int[] gapFour = kill("lives_2", "lives_6");
        assertEquals(5400, gapFour[0]);
        assertEquals(-5400, gapFour[1]);
    }

    @Test
    void boogeymanCureGainScalesToo() {
        class_3222 killer = player("lives_2");
        class_3222 victim = player("lives_4");
        season.boogeymanManager.addBoogeyman(killer);
        season.onPlayerKilledByPlayer(victim, killer);
        // Gap 2 with a Boogeyman killer: the killer gains 5400 and the victim loses 7200.
        assertEquals(START + 5400, killer.ls$getLives());
        assertEquals(START - 7200, victim.ls$getLives());
    }

    @Test
    void teamIsReadFromTheTimeWhenItsNameIsNotLivesN() {
        class_3222 killer = new class_3222("killer", 4 * 3600);
        killer.setTeam(new class_270("red"));
        class_3222 victim = player("lives_5");
        season.onPlayerKilledByPlayer(victim, killer);
        // Four hours is lives_1, which counts as lives_2: a gap of 3 pays 2x.
        assertEquals(4 * 3600 + 3600, killer.ls$getLives());
    }

    @Test
    void claimedKillScalesTheGainAndTakesTheExtraLossUnlessTheDeathIsCancelled() {
        class_3222 killer = player("lives_2");
        class_3222 victim = player("lives_6");
        // A claimed gap-4 kill pays 5400 and takes 5400 from the victim.
        season.onClaimKill(killer, victim);
        assertEquals(START + 5400, killer.ls$getLives());
        assertEquals(START - 5400, victim.ls$getLives());

        DatapackIntegration.EVENT_PLAYER_DEATH.setCanceled(true);
        // With the death event cancelled, the gain is paid again but the victim loses nothing
        // more.
        season.onClaimKill(killer, victim);
        assertEquals(START + 2 * 5400, killer.ls$getLives());
        assertEquals(START - 5400, victim.ls$getLives());
    }
}
