package net.belvavel.lifeseries.gui.seasons;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import net.belvavel.lifeseries.network.packets.simple.SimplePackets;
import net.belvavel.lifeseries.seasons.season.Seasons;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * Stand-in for the lifeseries mod's season picker: a 320 x 185 panel with a region for each
 * season, four to a row; a left click on a region picks its season.
 */
public class ChooseSeasonScreen extends class_437 {
    private static final int BG_WIDTH = 320;
    private static final int BG_HEIGHT = 185;

    public static boolean hasSelectedBefore = false;

    public final List<SeasonRegion> seasonRegions = new ArrayList<>();
    private int startX;
    private int startY;
    private int endX;
    private int endY;

    public ChooseSeasonScreen(boolean hasSelectedBefore) {
        super(class_2561.method_43470("Choose Season Screen"));
        ChooseSeasonScreen.hasSelectedBefore = hasSelectedBefore;
    }

    public static SeasonRegion getSeasonRegion(int id, Seasons season, int x, int y, int width, int height) {
        return new SeasonRegion(id, season, new Rectangle(x, y, width, height));
    }

    @Override
    protected void method_25426() {
        startX = (field_22789 - BG_WIDTH) / 2;
        startY = (field_22790 - BG_HEIGHT) / 2;
        endX = startX + BG_WIDTH;
        endY = startY + BG_HEIGHT;
        seasonRegions.clear();
        List<Seasons> seasons = Seasons.getSeasons();
        for (int i = 0; i < seasons.size(); i++) {
            seasonRegions.add(getSeasonRegion(i + 1, seasons.get(i), startX + 16 + i % 4 * 72, startY + 32 + i / 4 * 64, 64, 64));
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(startX, startY, endX, endY, 0xFFC6C6C6);
        String prompt = "Select the season you want to play.";
        context.method_51433(field_22793, prompt, (startX + endX - field_22793.method_1727(prompt)) / 2, startY + 15, 0xFF3C3C3C, false);
        for (SeasonRegion region : seasonRegions) {
            Rectangle bounds = region.bounds();
            if (bounds.contains(mouseX, mouseY)) {
                context.method_25294(bounds.x, bounds.y, bounds.x + bounds.width, bounds.y + bounds.height, 0xFFAAAAAA);
            }
            String name = region.season().getName();
            context.method_51433(field_22793, name, bounds.x + (bounds.width - field_22793.method_1727(name)) / 2,
                    bounds.y + (bounds.height - 9) / 2, 0xFF3C3C3C, false);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        if (click.method_74245() == 0) {
            for (SeasonRegion region : seasonRegions) {
                if (region.bounds().contains(click.comp_4798(), click.comp_4799())) {
                    if (hasSelectedBefore) {
                        field_22787.method_1507(new ConfirmSeasonAnswerScreen(this, region.season()));
                    } else {
                        SimplePackets.SET_SEASON.sendToServer(region.season().getId());
                        method_25419();
                    }
                    return true;
                }
            }
        }
        return super.method_25402(click, doubled);
    }

    public record SeasonRegion(int id, Seasons season, Rectangle bounds) {
    }
}
