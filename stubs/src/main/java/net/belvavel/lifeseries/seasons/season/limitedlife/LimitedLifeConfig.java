package net.belvavel.lifeseries.seasons.season.limitedlife;

import java.util.ArrayList;
import java.util.List;

import net.belvavel.lifeseries.config.ConfigFileEntry;
import net.belvavel.lifeseries.config.ConfigManager;

/** Stand-in for the lifeseries mod's Limited Life config: its season-specific entries. */
public class LimitedLifeConfig extends ConfigManager {
    public static final ConfigFileEntry<Integer> TIME_DEFAULT = new ConfigFileEntry<>(
            "time_default", 86400, "season", "Default Time", "The time each player starts with, in seconds.");
    public static final ConfigFileEntry<Integer> TIME_KILL = new ConfigFileEntry<>(
            "time_kill", 1800, "season", "Kill Time", "The time a kill gives, in seconds.");

    /** A new list on each call. */
    public List<ConfigFileEntry<?>> getSeasonSpecificConfigEntries() {
        return new ArrayList<>(List.of(TIME_DEFAULT, TIME_KILL));
    }
}
