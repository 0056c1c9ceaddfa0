package net.belvavel.lifeseries.seasons.season.limitedlife;

import net.belvavel.lifeseries.seasons.season.Season;
import net.belvavel.lifeseries.seasons.season.Seasons;
import net.belvavel.lifeseries.utils.other.Time;
import net.belvavel.lifeseries.utils.world.DatapackIntegration;
import net.minecraft.class_3222;

/**
 * Stand-in for the lifeseries mod's Limited Life season: a kill takes time from the victim and
 * gives time to the killer. It also plays Balanced Life.
 */
public class LimitedLife extends Season {
    private static Time NEW_DEATH_NORMAL = Time.seconds(-3600);
    private static Time NEW_DEATH_BOOGEYMAN = Time.seconds(-7200);
    private static Time NEW_KILL_NORMAL = Time.seconds(1800);
    private static Time NEW_KILL_BOOGEYMAN = Time.seconds(3600);

    public LimitedLife(Seasons season) {
        super(season, new LimitedLifeLivesManager());
    }

    public void tryKillLifeGain(class_3222 killer, class_3222 victim) {
        if (killer.ls$isAlive()) {
            killer.ls$addLives(NEW_KILL_NORMAL.getSeconds());
        }
    }

    public void tryClaimKillLifeGain(class_3222 killer, class_3222 victim) {
        if (killer.ls$isAlive()) {
            killer.ls$addLives(NEW_KILL_NORMAL.getSeconds());
        }
    }

    public void onPlayerKilledByPlayer(class_3222 victim, class_3222 killer) {
        if (!livesManager.canChangeLivesNaturally()) {
            return;
        }
        boolean cure = boogeymanManager.isBoogeymanThatCanBeCured(killer, victim);
        victim.ls$addLives((cure ? NEW_DEATH_BOOGEYMAN : NEW_DEATH_NORMAL).getSeconds());
        if (cure) {
            livesManager.addToLivesNoUpdate(killer, NEW_KILL_BOOGEYMAN.getSeconds());
        } else {
            tryKillLifeGain(killer, victim);
        }
    }

    /** A kill claimed after the death; a cancelled death event keeps the victim's time. */
    public void onClaimKill(class_3222 killer, class_3222 victim) {
        if (!livesManager.canChangeLivesNaturally()) {
            return;
        }
        boolean cure = boogeymanManager.isBoogeymanThatCanBeCured(killer, victim);
        if (!DatapackIntegration.EVENT_PLAYER_DEATH.isCanceled()) {
            victim.ls$addLives((cure ? NEW_DEATH_BOOGEYMAN : NEW_DEATH_NORMAL).getSeconds());
        }
        killer.ls$addLives((cure ? NEW_KILL_BOOGEYMAN : NEW_KILL_NORMAL).getSeconds());
    }
}
