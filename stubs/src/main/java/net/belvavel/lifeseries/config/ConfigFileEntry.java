package net.belvavel.lifeseries.config;

/** Stand-in for the lifeseries mod's config entry: a key, its default, and how it is shown. */
public class ConfigFileEntry<T> {
    public final String key;
    public T defaultValue;
    public final String group;
    public final String displayName;
    public final String description;

    public ConfigFileEntry(String key, T defaultValue, String group, String displayName, String description) {
        this.key = key;
        this.defaultValue = defaultValue;
        this.group = group;
        this.displayName = displayName;
        this.description = description;
    }
}
