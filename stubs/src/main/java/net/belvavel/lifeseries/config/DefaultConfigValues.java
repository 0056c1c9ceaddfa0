package net.belvavel.lifeseries.config;

/** Stand-in for the lifeseries mod's global config defaults: the entries this mod changes. */
public class DefaultConfigValues {
    public final ConfigFileEntry<Boolean> LIVES_LIFE_DIFF_MESSAGE = new ConfigFileEntry<>(
            "lives_life_diff_message", false, "global", "Life Difference Message", "Tells players how their lives differ.");
    public final ConfigFileEntry<Boolean> CUSTOM_ENCHANTER_ALGORITHM = new ConfigFileEntry<>(
            "custom_enchanter_algorithm", false, "global", "Custom Enchanter Algorithm", "Uses the season's own enchanting.");
    public final ConfigFileEntry<Boolean> SPAWN_EGG_ALLOW_ON_SPAWNER = new ConfigFileEntry<>(
            "spawn_egg_allow_on_spawner", false, "global", "Spawn Eggs On Spawners", "Lets spawn eggs change spawners.");
    public final ConfigFileEntry<Boolean> SPAWNER_RECIPE = new ConfigFileEntry<>(
            "spawner_recipe", false, "global", "Spawner Recipe", "Lets players craft spawners.");
}
