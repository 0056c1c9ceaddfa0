package net.belvavel.lifeseries;

import net.belvavel.lifeseries.seasons.season.Seasons;

/** Stand-in for the lifeseries mod's client class: the season the server told the client about. */
public final class LifeSeriesClient {
    public static Seasons clientCurrentSeason = Seasons.UNASSIGNED;
    /** When the client last heard its Limited Life time; 0 while it never has. */
    public static long limitedLifeTimeLastUpdated = 0L;

    private LifeSeriesClient() {
    }
}
