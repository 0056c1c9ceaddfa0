package net.belvavel.lifeseries.command;

import net.belvavel.lifeseries.LifeSeries;
import net.belvavel.lifeseries.seasons.season.Seasons;
import net.belvavel.lifeseries.utils.other.Time;
import net.minecraft.class_3222;

/** Stand-in for the lifeseries mod's /lives command: a player's lives, or time, in chat. */
public class LivesCommand {
    /** Lives are a count, unless the season counts time. */
    public boolean isNormalLife() {
        return LifeSeries.currentSeason == null || LifeSeries.currentSeason.getSeason() != Seasons.LIMITED_LIFE;
    }

    public String showLives(class_3222 player) {
        Integer lives = player.ls$getLives();
        if (lives == null) {
            return player.name + " has not been assigned any lives.";
        }
        if (isNormalLife()) {
            return player.name + " has " + lives + (lives == 1 ? " life." : " lives.");
        }
        return player.name + " has " + Time.seconds(lives).formatLong() + " left.";
    }
}
