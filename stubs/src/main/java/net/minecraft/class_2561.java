package net.minecraft;

/** Stand-in for Minecraft's Text (intermediary class_2561): a plain literal string. */
public final class class_2561 {
    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    /** Text.literal */
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }

    /** Text.of */
    public static class_2561 method_30163(String string) {
        return new class_2561(string);
    }

    /** getString */
    public String getString() {
        return string;
    }
}
