/*
 * Handles left clicks on the season-choice screen, and if a click lands on the area where the
 * "Custom" label is drawn, opens ChooseCustomSeasonScreen and marks the click as handled. Two
 * injections cover the two mouseClicked signatures, and both pass into one shared routine that
 * checks the button, builds the label's hit box and switches screens. The hit box comes from the
 * target screen's startX and endY fields when reflection can read them. Otherwise it falls back to
 * a 320 by 185 background centred in field_22789 by field_22790.
 */
package net.belvavel.catkingslifeseries.mixin.client;

import java.awt.Rectangle;
import java.lang.reflect.Field;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.belvavel.lifeseries.gui.seasons.ChooseCustomSeasonScreen;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(targets = "net/belvavel/lifeseries/gui/seasons/ChooseSeasonScreen")
public abstract class ChooseSeasonScreenMixin extends class_437 {
    /**
     * Background size used only for the fallback placement when startX or endY cannot be read.
     * With field_22789 at 640, startX falls back to (640 - 320) / 2 = 160.
     */
    private static final int SCREEN_BG_WIDTH = 320;
    private static final int SCREEN_BG_HEIGHT = 185;

    protected ChooseSeasonScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * require = 0 lets loading continue when neither name exists, so a runtime that has only one
     * signature leaves the other injection unapplied.
     */
    @Inject(method = {"mouseClicked(Lnet/minecraft/client/input/MouseButtonEvent;Z)Z", "method_25402(Lnet/minecraft/class_11909;Z)Z"}, at = @At("HEAD"), cancellable = true, require = 0, remap = false)
    private void balancedlife$openCustomScreenModern(class_11909 click, boolean doubled, CallbackInfoReturnable<Boolean> cir) {
        // Passes comp_4798, comp_4799 and method_74245 as the x, y and button of the shared
        // routine.
        balancedlife$openCustomScreenAt(click.comp_4798(), click.comp_4799(), click.method_74245(), cir);
    }

    @Inject(method = {"mouseClicked(DDI)Z", "method_25402(DDI)Z"}, at = @At("HEAD"), cancellable = true, require = 0, remap = false)
    private void balancedlife$openCustomScreenLegacy(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        balancedlife$openCustomScreenAt(mouseX, mouseY, button, cir);
    }

    private void balancedlife$openCustomScreenAt(double mouseX, double mouseY, int button, CallbackInfoReturnable<Boolean> cir) {
        // Only button 0 is handled; any other button reaches the original handler untouched.
        if (button != 0) {
            return;
        }

        Rectangle rect = balancedlife$getCustomButtonRect();
        // Coordinates are truncated to int before the inclusive bounds test.
        if (!balancedlife$isInsideRect((int) mouseX, (int) mouseY, rect)) {
            return;
        }

        // Uses the global instance from class_310.method_1551() when the screen's field_22787 is
        // still unset.
        class_310 client = this.field_22787 != null ? this.field_22787 : class_310.method_1551();
        if (client == null) {
            return;
        }

        client.method_1507(new ChooseCustomSeasonScreen(balancedlife$getHasSelectedBefore()));
        // Setting a return value on a cancellable HEAD injection cancels the original method, so
        // the screen never processes this click itself.
        cir.setReturnValue(true);
    }

    /**
     * For example, startX 100, endY 300, text width 30 and font height 9 give a box at x 106, y
     * 300 - 9 - 9 = 282, width 31, height 10.
     */
    private Rectangle balancedlife$getCustomButtonRect() {
        class_2561 custom = class_2561.method_43470("Custom");
        class_327 font = this.field_22793 != null ? this.field_22793 : class_310.method_1551().field_1772;

        int startX = balancedlife$getIntField("startX", (this.field_22789 - SCREEN_BG_WIDTH) / 2);
        int endY = balancedlife$getIntField("endY", ((this.field_22790 - SCREEN_BG_HEIGHT) / 2) + SCREEN_BG_HEIGHT);
        int textWidth = font.method_27525(custom);
        int textHeight = font.field_2000;

        return new Rectangle(startX + 6, endY - 9 - textHeight, textWidth + 1, textHeight + 1);
    }

    /**
     * Both edges are inclusive, so a box at x 106 with width 31 accepts x from 106 through 137.
     */
    private static boolean balancedlife$isInsideRect(int x, int y, Rectangle rect) {
        return x >= rect.x && x <= rect.x + rect.width
                && y >= rect.y && y <= rect.y + rect.height;
    }

    /**
     * Reads the static hasSelectedBefore flag of the target screen class. A missing class or
     * field, an access failure or a non-Boolean value all yield false.
     */
    private static boolean balancedlife$getHasSelectedBefore() {
        try {
            Class<?> chooseSeasonScreen = Class.forName("net.belvavel.lifeseries.gui.seasons.ChooseSeasonScreen");
            Field hasSelectedBefore = chooseSeasonScreen.getDeclaredField("hasSelectedBefore");
            hasSelectedBefore.setAccessible(true);
            Object value = hasSelectedBefore.get(null);
            return value instanceof Boolean bool && bool;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Starts at the runtime class, which is the target screen or a subclass of it, and walks up
     * the superclasses. The first Integer found is returned, a non-Integer value moves the search
     * to the next class, and any error other than a missing field returns the fallback at once.
     */
    private int balancedlife$getIntField(String fieldName, int fallback) {
        for (Class<?> cls = this.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                Object value = field.get(this);
                if (value instanceof Integer number) {
                    return number;
                }
            } catch (NoSuchFieldException ignored) {
                // Continue through superclasses.
            } catch (Throwable ignored) {
                return fallback;
            }
        }
        return fallback;
    }
}
