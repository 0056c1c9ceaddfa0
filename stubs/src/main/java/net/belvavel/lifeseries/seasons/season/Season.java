package net.belvavel.lifeseries.seasons.season;

import net.belvavel.lifeseries.seasons.boogeyman.BoogeymanManager;
import net.belvavel.lifeseries.seasons.other.LivesManager;

/** Stand-in for the lifeseries mod's running season: which one it is, and its managers. */
public class Season {
    private final Seasons season;
    public final LivesManager livesManager;
    public final BoogeymanManager boogeymanManager = new BoogeymanManager();

    public Season(Seasons season) {
        this(season, new LivesManager());
    }

    protected Season(Seasons season, LivesManager livesManager) {
        this.season = season;
        this.livesManager = livesManager;
    }

    public Seasons getSeason() {
        return season;
    }
}
