package net.belvavel.lifeseries.gui.seasons;

import net.belvavel.lifeseries.seasons.season.Seasons;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/** Stand-in for the lifeseries mod's screen that asks to confirm a change of season. */
public class ConfirmSeasonAnswerScreen extends class_437 {
    public final class_437 parent;
    public final Seasons season;

    public ConfirmSeasonAnswerScreen(class_437 parent, Seasons season) {
        super(class_2561.method_43470("Confirm Season"));
        this.parent = parent;
        this.season = season;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(field_22793, "Change the season to " + season.getName() + "?", 20, 20, 0xFFFFFFFF, false);
    }
}
