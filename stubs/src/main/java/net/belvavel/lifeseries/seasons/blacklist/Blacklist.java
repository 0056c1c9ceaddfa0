package net.belvavel.lifeseries.seasons.blacklist;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_6880;

/** Stand-in for the lifeseries mod's blacklist: the status effects it bans and those it clamps. */
public class Blacklist {
    private final List<class_6880<class_1291>> bannedEffects;
    private final List<class_6880<class_1291>> clampedEffects;

    public Blacklist(List<class_6880<class_1291>> bannedEffects, List<class_6880<class_1291>> clampedEffects) {
        this.bannedEffects = bannedEffects;
        this.clampedEffects = clampedEffects;
    }

    public List<class_6880<class_1291>> getBannedEffects() {
        return bannedEffects;
    }

    public List<class_6880<class_1291>> getClampedEffects() {
        return clampedEffects;
    }
}
