package net.belvavel.lifeseries;

import net.belvavel.lifeseries.config.ConfigManager;
import net.belvavel.lifeseries.seasons.season.Season;

/** Stand-in for the lifeseries mod's main class: the season being played and its config. */
public final class LifeSeries {
    public static Season currentSeason;
    public static ConfigManager seasonConfig;

    private LifeSeries() {
    }
}
