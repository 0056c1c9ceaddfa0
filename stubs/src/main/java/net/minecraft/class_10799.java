package net.minecraft;

/** Stand-in for Minecraft's render pipelines (intermediary class_10799): only the GUI textured one. */
public final class class_10799 {
    /** GUI_TEXTURED */
    public static final class_10799 field_56883 = new class_10799();

    private class_10799() {
    }
}
