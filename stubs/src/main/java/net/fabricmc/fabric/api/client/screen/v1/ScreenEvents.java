package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Stand-in for Fabric API's screen events. The stand-in screen fires AFTER_INIT at the end of its
 * init, which also gives it a fresh afterRender event; the stand-in client fires that event after
 * the screen has rendered.
 */
public final class ScreenEvents {
    private static final Map<class_437, Event<AfterRender>> AFTER_RENDER = new WeakHashMap<>();

    public static final Event<AfterInit> AFTER_INIT = new Event<>(listeners -> (client, screen, scaledWidth, scaledHeight) -> {
        for (AfterInit listener : listeners) {
            listener.afterInit(client, screen, scaledWidth, scaledHeight);
        }
    });

    private ScreenEvents() {
    }

    public static Event<AfterRender> afterRender(class_437 screen) {
        return AFTER_RENDER.computeIfAbsent(screen, s -> newAfterRender());
    }

    /** Called by the stand-in screen on each init, before its own init runs. */
    public static void resetScreenEvents(class_437 screen) {
        AFTER_RENDER.put(screen, newAfterRender());
    }

    private static Event<AfterRender> newAfterRender() {
        return new Event<>(listeners -> (screen, context, mouseX, mouseY, tickDelta) -> {
            for (AfterRender listener : listeners) {
                listener.afterRender(screen, context, mouseX, mouseY, tickDelta);
            }
        });
    }

    @FunctionalInterface
    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    @FunctionalInterface
    public interface AfterRender {
        void afterRender(class_437 screen, class_332 drawContext, int mouseX, int mouseY, float tickDelta);
    }
}
