package net.belvavel.lifeseries.seasons.other;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.belvavel.lifeseries.utils.other.Time;
import net.minecraft.class_3222;

/** Stand-in for the lifeseries mod's lives manager: it changes players' lives and names their teams. */
public class LivesManager {
    private boolean canChangeLivesNaturally = true;

    public void addToLivesNoUpdate(class_3222 player, int amount) {
        player.ls$addLives(amount);
    }

    /** The team of a lives count: lives_0 to lives_4, where 4 stands for four or more. */
    public String getTeamForLives(Integer lives) {
        return lives == null ? null : "lives_" + Math.max(0, Math.min(lives, 4));
    }

    public boolean canChangeLivesNaturally() {
        return canChangeLivesNaturally;
    }

    public void setCanChangeLivesNaturally(boolean canChangeLivesNaturally) {
        this.canChangeLivesNaturally = canChangeLivesNaturally;
    }

    /**
     * Gives each player a random time of 8 to 24 whole hours, as the time-based seasons count
     * lives, and returns what is shown for each.
     */
    public List<String> rollLives(List<class_3222> players, Random random) {
        List<String> shown = new ArrayList<>();
        for (class_3222 player : players) {
            player.ls$setLives((8 + random.nextInt(17)) * 3600);
            shown.add(player.name + ": " + Time.seconds(player.ls$getLives()).formatLong());
        }
        return shown;
    }
}
