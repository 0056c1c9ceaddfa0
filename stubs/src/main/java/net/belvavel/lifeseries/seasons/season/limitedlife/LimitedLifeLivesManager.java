package net.belvavel.lifeseries.seasons.season.limitedlife;

import net.belvavel.lifeseries.seasons.other.LivesManager;
import net.belvavel.lifeseries.utils.other.Time;
import net.minecraft.class_3222;

/** Stand-in for the lifeseries mod's Limited Life lives manager: lives are seconds of time. */
public class LimitedLifeLivesManager extends LivesManager {
    /** 16 hours or more is lives_3, 8 hours or more lives_2, any time left lives_1. */
    @Override
    public String getTeamForLives(Integer seconds) {
        if (seconds == null) {
            return null;
        }
        if (seconds >= 16 * 3600) {
            return "lives_3";
        }
        if (seconds >= 8 * 3600) {
            return "lives_2";
        }
        return seconds > 0 ? "lives_1" : "lives_0";
    }

    public String getFormattedLives(class_3222 player) {
        Integer seconds = player.ls$getLives();
        return seconds == null ? "" : Time.seconds(seconds).formatLong();
    }

    /** The title a player is shown when their time changes by this much. */
    public String sendTimeTitle(class_3222 player, int change) {
        return Time.seconds(change).formatReadable();
    }
}
