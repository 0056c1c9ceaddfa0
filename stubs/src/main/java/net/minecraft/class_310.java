package net.minecraft;

import java.awt.image.BufferedImage;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.loader.standin.LoaderAgent;

/**
 * Stand-in for Minecraft's client (intermediary class_310). Its window is a scaled GUI size; a
 * frame of the current screen is drawn into a BufferedImage, and clicks and ticks are handed in by
 * the caller.
 */
public class class_310 {
    private static class_310 instance;

    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** currentScreen */
    public class_437 field_1755;

    private final class_3300 resourceManager = new class_3300();
    private final int windowWidth;
    private final int windowHeight;

    private class_310(int windowWidth, int windowHeight) {
        this.windowWidth = windowWidth;
        this.windowHeight = windowHeight;
    }

    /** Starts the client: it becomes the instance, and each mod's client entrypoint runs. */
    public static class_310 start(int windowWidth, int windowHeight) {
        instance = new class_310(windowWidth, windowHeight);
        for (ClientModInitializer entrypoint : LoaderAgent.getEntrypoints("client", ClientModInitializer.class)) {
            entrypoint.onInitializeClient();
        }
        return instance;
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** setScreen: the new screen gets the client and the window's size, and is initialised. */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, windowWidth, windowHeight);
        }
    }

    /** getResourceManager */
    public class_3300 method_1478() {
        return resourceManager;
    }

    /** tick: the stand-in has no world to tick; mods hook its head. */
    public void method_1574() {
    }

    /** Draws the current screen with the mouse at (mouseX, mouseY), then Fabric's afterRender. */
    public BufferedImage renderFrame(int mouseX, int mouseY) {
        BufferedImage frame = new BufferedImage(windowWidth, windowHeight, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(frame);
        context.method_25294(0, 0, windowWidth, windowHeight, 0xFF101010);
        if (field_1755 != null) {
            class_437 screen = field_1755;
            screen.method_25394(context, mouseX, mouseY, 0.0F);
            ScreenEvents.afterRender(screen).invoker().afterRender(screen, context, mouseX, mouseY, 0.0F);
        }
        return frame;
    }

    /** Hands a mouse click to the current screen; returns whether it was handled. */
    public boolean click(double x, double y, int button) {
        return field_1755 != null && field_1755.method_25402(new class_11909(x, y, button), false);
    }
}
