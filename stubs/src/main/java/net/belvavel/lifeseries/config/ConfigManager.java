package net.belvavel.lifeseries.config;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the lifeseries mod's config file: stored values by key, kept in memory. */
public class ConfigManager {
    private final Map<String, Boolean> booleans = new HashMap<>();

    /** The stored value, or the default, which is then stored. */
    public boolean getOrCreateBoolean(String key, boolean defaultValue) {
        Boolean stored = booleans.putIfAbsent(key, defaultValue);
        return stored != null ? stored : defaultValue;
    }

    public void setBoolean(String key, boolean value) {
        booleans.put(key, value);
    }
}
