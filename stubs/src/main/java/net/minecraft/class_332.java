package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Optional;

import javax.imageio.ImageIO;

/**
 * Stand-in for Minecraft's DrawContext (intermediary class_332): it paints into a BufferedImage,
 * one image pixel a scaled GUI pixel.
 */
public class class_332 {
    private final Graphics2D graphics;

    public class_332(BufferedImage target) {
        this.graphics = target.createGraphics();
        this.graphics.setFont(class_327.FONT);
        this.graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
    }

    /** fill: corners given the wrong way round are swapped, as Minecraft does. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** drawText(TextRenderer, Text, x, y, color, shadow); returns the x after the text. */
    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(font, text.getString(), x, y, color, shadow);
    }

    /** drawText(TextRenderer, String, x, y, color, shadow); no shadow is drawn. Returns the x after the text. */
    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        graphics.setColor(new Color(color, true));
        // The baseline lies 7 px below the top of the 9 px line.
        graphics.drawString(text, x, y + 7);
        return x + font.method_1727(text);
    }

    /**
     * drawTexture: the region (u, v, regionWidth, regionHeight) of the texture, of size
     * textureWidth x textureHeight, is drawn scaled into (x, y, width, height). A missing texture
     * draws nothing.
     */
    public void method_25302(class_10799 pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(texture);
        if (resource.isEmpty()) {
            return;
        }
        try (InputStream stream = resource.get().method_14482()) {
            BufferedImage image = ImageIO.read(stream);
            double scaleX = image.getWidth() / (double) textureWidth;
            double scaleY = image.getHeight() / (double) textureHeight;
            int sx = (int) (u * scaleX);
            int sy = (int) (v * scaleY);
            graphics.drawImage(image, x, y, x + width, y + height, sx, sy,
                    sx + (int) (regionWidth * scaleX), sy + (int) (regionHeight * scaleY), null);
        } catch (Exception e) {
            throw new IllegalStateException("Could not draw " + texture, e);
        }
    }
}
