/*
 * Adds a bordered "Custom" label to the lifeseries season-choice screen and re-lays out that
 * screen's season tiles. onInitializeClient registers onScreenInit for every screen init. That
 * method acts only when the screen's class name matches CHOOSE_SEASON_SCREEN. It then refills the
 * screen's private seasonRegions list by reflection and hooks an after-render callback that draws
 * the label. The layout values startX, startY, endY and BG_WIDTH are read from the screen by
 * reflection, falling back to a centred 320x185 background. Every reflective step swallows its
 * errors, so a mismatch leaves the screen as its own code built it.
 */
package net.belvavel.catkingslifeseries;

import java.awt.Rectangle;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class CatKingsLifeSeriesClient implements ClientModInitializer {
    /**
     * Compared against the runtime class name, so this code needs no compile-time reference to the
     * screen class.
     */
    private static final String CHOOSE_SEASON_SCREEN = "net.belvavel.lifeseries.gui.seasons.ChooseSeasonScreen";
    /**
     * Fallback background width, used to centre the layout when the screen's own startX or
     * BG_WIDTH cannot be read.
     */
    private static final int SCREEN_BG_WIDTH = 320;
    /**
     * Fallback background height, used the same way for startY and endY.
     */
    private static final int SCREEN_BG_HEIGHT = 185;
    private static final int BUTTON_BORDER_COLOR = 0xFF3C3C3C;
    private static final int BUTTON_TEXT_COLOR = 0xFF3C3C3C;
    private static final int BUTTON_HOVER_TEXT_COLOR = 0xFFFFFFFF;
    private static final class_2561 CUSTOM_BUTTON_TEXT = class_2561.method_43470("Custom");

    @Override
    public void onInitializeClient() {
        // Runs after each screen's init; the filter inside onScreenInit decides whether anything
        // happens.
        ScreenEvents.AFTER_INIT.register(CatKingsLifeSeriesClient::onScreenInit);
    }

    private static void onScreenInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight) {
        if (!CHOOSE_SEASON_SCREEN.equals(screen.getClass().getName())) {
            return;
        }

        rebuildSeasonRegions(screen);

        // The hook is registered on this screen instance only, and draws after the screen's own
        // rendering so the label sits on top.
        ScreenEvents.afterRender(screen).register((s, context, mouseX, mouseY, tickDelta) -> renderCustomButton(s, context, mouseX, mouseY));
    }

    /**
     * Recomputes the label rectangle every frame so it follows the current layout; the text turns
     * from dark grey to white while the mouse is inside the rectangle.
     */
    private static void renderCustomButton(class_437 screen, class_332 context, int mouseX, int mouseY) {
        class_327 font = class_310.method_1551().field_1772;
        Rectangle rect = getCustomButtonRect(screen, font);
        boolean hovered = isInsideRect(mouseX, mouseY, rect);

        // Four strips around the rectangle: top, bottom, left, right; the top and left are one
        // pixel thick, the bottom and right two.
        context.method_25294(rect.x - 1, rect.y - 1, rect.x + rect.width + 1, rect.y, BUTTON_BORDER_COLOR);
        context.method_25294(rect.x - 1, rect.y + rect.height, rect.x + rect.width + 2, rect.y + rect.height + 2, BUTTON_BORDER_COLOR);
        context.method_25294(rect.x - 1, rect.y, rect.x, rect.y + rect.height, BUTTON_BORDER_COLOR);
        context.method_25294(rect.x + rect.width, rect.y - 1, rect.x + rect.width + 2, rect.y + rect.height, BUTTON_BORDER_COLOR);

        int textColor = hovered ? BUTTON_HOVER_TEXT_COLOR : BUTTON_TEXT_COLOR;
        // The text sits one pixel inside the rectangle's top-left corner.
        context.method_51439(font, CUSTOM_BUTTON_TEXT, rect.x + 1, rect.y + 1, textColor, false);
    }

    /**
     * Anchors the label at the lower left of the background, six pixels right of startX and nine
     * pixels plus the text height above endY. Example: a 480x270 screen with no fields gives
     * startX=(480-320)/2=80 and endY=(270-185)/2+185=227; with text 36 wide and 9 high the
     * rectangle is x=86, y=209, 37x10.
     */
    private static Rectangle getCustomButtonRect(class_437 screen, class_327 font) {
        int startX = getIntField(screen, "startX", (screen.field_22789 - SCREEN_BG_WIDTH) / 2);
        int endY = getIntField(screen, "endY", (screen.field_22790 - SCREEN_BG_HEIGHT) / 2 + SCREEN_BG_HEIGHT);
        int textWidth = font.method_27525(CUSTOM_BUTTON_TEXT);
        int textHeight = font.field_2000;
        return new Rectangle(startX + 6, endY - 9 - textHeight, textWidth + 1, textHeight + 1);
    }

    /**
     * All edges are inclusive, so a point at x == rect.x + rect.width still counts as hovered.
     */
    private static boolean isInsideRect(int x, int y, Rectangle rect) {
        return x >= rect.x && x <= rect.x + rect.width && y >= rect.y && y <= rect.y + rect.height;
    }

    /**
     * Calls the static getSeasons of the Seasons type reflectively and returns its elements in a
     * new ArrayList; a failure or a non-list result gives an empty list.
     */
    @SuppressWarnings("unchecked")
    private static List<Object> getSeasons() {
        try {
            Class<?> seasonsClass = Class.forName("net.belvavel.lifeseries.seasons.season.Seasons");
            Method method = seasonsClass.getMethod("getSeasons");
            Object value = method.invoke(null);
            if (value instanceof List<?>) {
                return new ArrayList<>((List<Object>) value);
            }
        } catch (Throwable ignored) {
        }
        return new ArrayList<>();
    }

    /**
     * Yields an empty string for a null season, a null id or any reflective failure, so the id
     * checks below just fail to match instead of throwing.
     */
    private static String getSeasonId(Object season) {
        if (season == null) {
            return "";
        }
        try {
            Method method = season.getClass().getMethod("getId");
            Object value = method.invoke(season);
            return value == null ? "" : String.valueOf(value);
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * A season whose id is "balancedlife", in any letter case, counts as custom and is left out of
     * the tile grid.
     */
    private static boolean isCustomSeason(Object season) {
        return "balancedlife".equalsIgnoreCase(getSeasonId(season));
    }

    /**
     * Ids reallife and simplelife are grouped here and are likewise hidden from the grid.
     */
    private static boolean isAprilFoolsSeason(Object season) {
        String id = getSeasonId(season);
        return "reallife".equalsIgnoreCase(id) || "simplelife".equalsIgnoreCase(id);
    }

    /**
     * Clears seasonRegions in place and refills it with tiles for the remaining seasons, split
     * over two rows. The tiles are 64-pixel squares, 8 pixels apart, each row centred, starting 32
     * pixels below startY. Region indices start at 1 in row order and advance even when a region
     * can't be created. If the field is missing or not a list, nothing changes; a throw after the
     * clear leaves only what was added so far.
     */
    @SuppressWarnings("unchecked")
    private static void rebuildSeasonRegions(class_437 screen) {
        try {
            Field field = screen.getClass().getDeclaredField("seasonRegions");
            field.setAccessible(true);
            Object value = field.get(screen);
            if (!(value instanceof List<?>)) {
                return;
            }
            List<Object> regions = (List<Object>) value;
            // Cleared in place, so the screen's field keeps pointing at the same list object.
            regions.clear();

            List<Object> seasons = new ArrayList<>();
            for (Object season : getSeasons()) {
                if (isCustomSeason(season) || isAprilFoolsSeason(season)) {
                    continue;
                }
                seasons.add(season);
            }

            List<List<Object>> rows = splitIntoRows(seasons, 2);
            int startX = getIntField(screen, "startX", (screen.field_22789 - SCREEN_BG_WIDTH) / 2);
            int startY = getIntField(screen, "startY", (screen.field_22790 - SCREEN_BG_HEIGHT) / 2);
            int bgWidth = getIntField(screen, "BG_WIDTH", SCREEN_BG_WIDTH);

            int logoSize = 64;
            int padding = 8;
            int currentRegionIndex = 1;
            int currentY = startY + 32;

            for (List<Object> row : rows) {
                int columns = row.size();
                // Centres each row. Example: 3 tiles span 64*3+8*2=208, so with a bgWidth of 320
                // the first tile starts (320-208)/2=56 pixels right of startX.
                int currentX = startX + (bgWidth - (logoSize * columns + padding * (columns - 1))) / 2;
                for (Object season : row) {
                    Object region = createSeasonRegion(currentRegionIndex, season, currentX, currentY, logoSize, logoSize);
                    if (region != null) {
                        regions.add(region);
                    }
                    currentRegionIndex++;
                    currentX += logoSize + padding;
                }
                // Rows step by the tile height alone, with no vertical padding.
                currentY += logoSize;
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Splits the list in order into exactly `rows` lists, the earlier rows taking one extra item
     * when the count doesn't divide evenly. Example: 5 seasons over 2 rows gives 5/2=2 per row,
     * and row 0 gets 3 because 0 < 5%2=1. With fewer seasons than rows, the trailing lists stay
     * empty.
     */
    private static List<List<Object>> splitIntoRows(List<Object> seasons, int rows) {
        List<List<Object>> result = new ArrayList<>();
        int seasonsAdded = 0;
        for (int i = 0; i < rows; i++) {
            List<Object> row = new ArrayList<>();
            int columns = seasons.size() / rows;
            if (i < seasons.size() % rows) {
                columns++;
            }
            for (int j = 0; j < columns; j++) {
                row.add(seasons.get(j + seasonsAdded));
            }
            seasonsAdded += columns;
            result.add(row);
        }
        return result;
    }

    /**
     * Looks up ChooseSeasonScreen's static getSeasonRegion(int, Seasons, int, int, int, int) and
     * calls it; any failure returns null, which the caller skips.
     */
    private static Object createSeasonRegion(int regionIndex, Object season, int x, int y, int width, int height) {
        try {
            Class<?> chooseSeasonClass = Class.forName(CHOOSE_SEASON_SCREEN);
            Method method = chooseSeasonClass.getMethod(
                    "getSeasonRegion",
                    int.class,
                    Class.forName("net.belvavel.lifeseries.seasons.season.Seasons"),
                    int.class,
                    int.class,
                    int.class,
                    int.class
            );
            return method.invoke(null, regionIndex, season, x, y, width, height);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Walks from the screen's runtime class up through its superclasses, and the first declared
     * field of this name that holds an Integer wins. A field of another type is passed over and
     * the search continues upward. Any error other than a missing field returns the fallback at
     * once. Static fields work as well, since Field.get ignores the instance for them.
     */
    private static int getIntField(class_437 screen, String name, int fallback) {
        Class<?> current = screen.getClass();
        while (current != null) {
            try {
                Field field = current.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(screen);
                if (value instanceof Integer number) {
                    return number;
                }
                current = current.getSuperclass();
            } catch (NoSuchFieldException ignored) {
                current = current.getSuperclass();
            } catch (Throwable ignored) {
                return fallback;
            }
        }
        return fallback;
    }
}
