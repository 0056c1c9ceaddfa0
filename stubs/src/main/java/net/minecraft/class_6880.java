package net.minecraft;

/** Stand-in for Minecraft's registry entry (intermediary class_6880): an id and its value. */
public record class_6880<T>(String id, T value) {
    /** getIdAsString */
    public String method_55840() {
        return id;
    }
}
