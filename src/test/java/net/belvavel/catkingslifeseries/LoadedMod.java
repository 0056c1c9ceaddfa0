package net.belvavel.catkingslifeseries;

import net.minecraft.class_310;

/** The stand-in client, started once for all tests in a 480 x 270 window, as the example does. */
final class LoadedMod {
    private static class_310 client;

    private LoadedMod() {
    }

    static synchronized class_310 client() {
        if (client == null) {
            client = class_310.start(480, 270);
        }
        return client;
    }
}
