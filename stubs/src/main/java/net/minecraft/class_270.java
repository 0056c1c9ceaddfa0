package net.minecraft;

/** Stand-in for Minecraft's scoreboard team (intermediary class_270): its name. */
public class class_270 {
    private final String name;

    public class_270(String name) {
        this.name = name;
    }

    /** getName */
    public String method_1197() {
        return name;
    }
}
