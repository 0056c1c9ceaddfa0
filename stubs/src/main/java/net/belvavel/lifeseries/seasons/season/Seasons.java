package net.belvavel.lifeseries.seasons.season;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

/** Stand-in for the lifeseries mod's list of seasons: an id, a display name and a logo each. */
public enum Seasons {
    UNASSIGNED("unassigned", "Unassigned"),
    THIRD_LIFE("thirdlife", "Third Life"),
    LAST_LIFE("lastlife", "Last Life"),
    DOUBLE_LIFE("doublelife", "Double Life"),
    LIMITED_LIFE("limitedlife", "Limited Life"),
    SECRET_LIFE("secretlife", "Secret Life"),
    BALANCED_LIFE("balancedlife", "Balanced Life"),
    REAL_LIFE("reallife", "Real Life"),
    SIMPLE_LIFE("simplelife", "Simple Life");

    private final String id;
    private final String name;

    Seasons(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public class_2960 getLogo() {
        return class_2960.method_60655("lifeseries", "textures/gui/" + id + ".png");
    }

    /** Every season that can be played: all but UNASSIGNED. */
    public static List<Seasons> getSeasons() {
        List<Seasons> seasons = new ArrayList<>(List.of(values()));
        seasons.remove(UNASSIGNED);
        return seasons;
    }

    /** The season with this id, or UNASSIGNED when none has it. */
    public static Seasons getSeasonFromStringName(String name) {
        for (Seasons season : values()) {
            if (season.id.equalsIgnoreCase(name)) {
                return season;
            }
        }
        return UNASSIGNED;
    }
}
