package net.minecraft;

/** Stand-in for Minecraft's mouse click (intermediary class_11909): position and button. */
public record class_11909(double comp_4798, double comp_4799, int button) {
    /** The mouse button: 0 left, 1 right. */
    public int method_74245() {
        return button;
    }
}
