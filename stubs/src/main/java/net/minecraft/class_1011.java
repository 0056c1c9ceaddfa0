package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/** Stand-in for Minecraft's NativeImage (intermediary class_1011): an image read with ImageIO. */
public class class_1011 implements AutoCloseable {
    private final BufferedImage image;

    private class_1011(BufferedImage image) {
        this.image = image;
    }

    /** NativeImage.read(InputStream) */
    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) {
            throw new IOException("Not an image");
        }
        return new class_1011(image);
    }

    /** getWidth */
    public int method_4307() {
        return image.getWidth();
    }

    /** getHeight */
    public int method_4323() {
        return image.getHeight();
    }

    /**
     * Empty in this stub, whereas Minecraft's NativeImage frees its native pixel memory on close.
     */
    @Override
    public void close() {
    }
}
