package net.minecraft;

/**
 * Stand-in for Minecraft's server player (intermediary class_3222), with the lives members that
 * the lifeseries mod adds to it. Lives are kept in seconds under Limited Life.
 */
public class class_3222 {
    public final String name;
    private class_270 team;
    private Integer lives;

    public class_3222(String name, Integer lives) {
        this.name = name;
        this.lives = lives;
    }

    public void setTeam(class_270 team) {
        this.team = team;
    }

    /** getScoreboardTeam */
    public class_270 method_5781() {
        return team;
    }

    /** isAlive */
    public boolean method_5805() {
        return true;
    }

    public void ls$addLives(int amount) {
        lives = (lives == null ? 0 : lives) + amount;
    }

    public Integer ls$getLives() {
        return lives;
    }

    public void ls$setLives(Integer lives) {
        this.lives = lives;
    }

    public boolean ls$isAlive() {
        return lives != null && lives > 0;
    }
}
