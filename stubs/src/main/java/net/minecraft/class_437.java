package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

/**
 * Stand-in for Minecraft's Screen (intermediary class_437): it keeps its title, client, text
 * renderer and scaled size.
 */
public abstract class class_437 {
    /** title */
    protected final class_2561 field_22785;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** client */
    protected class_310 field_22787;
    /** textRenderer */
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** init(client, width, height): runs the screen's own init, then Fabric's AFTER_INIT. */
    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.field_1772;
        this.field_22789 = width;
        this.field_22790 = height;
        ScreenEvents.resetScreenEvents(this);
        method_25426();
        ScreenEvents.AFTER_INIT.invoker().afterInit(client, this, width, height);
    }

    /** init */
    protected void method_25426() {
    }

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /** mouseClicked: a screen with no widgets handles no click. */
    public boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }

    /** close */
    public void method_25419() {
        this.field_22787.method_1507(null);
    }
}
