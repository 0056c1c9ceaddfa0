package net.belvavel.catkingslifeseries;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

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

    /** Whether any pixel of the frame inside the area (edges included) has this colour. */
    static boolean hasPixel(BufferedImage frame, Rectangle area, int argb) {
        for (int x = area.x; x <= area.x + area.width; x++) {
            for (int y = area.y; y <= area.y + area.height; y++) {
                if (frame.getRGB(x, y) == argb) {
                    return true;
                }
            }
        }
        return false;
    }
}
