package net.belvavel.lifeseries.seasons.boogeyman;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_3222;

/** Stand-in for the lifeseries mod's boogeyman manager: the players who are boogeymen. */
public class BoogeymanManager {
    private final Set<class_3222> boogeymen = new HashSet<>();

    public void addBoogeyman(class_3222 player) {
        boogeymen.add(player);
    }

    /** A boogeyman is cured by killing another player. */
    public boolean isBoogeymanThatCanBeCured(class_3222 killer, class_3222 victim) {
        return killer != victim && boogeymen.contains(killer);
    }
}
