/*
 * Draws a small fixed-size panel that offers custom seasons as clickable logo tiles, with a "Go
 * Back" label and a close cross, and sends the chosen season's name to the server through a packet
 * found by reflection. method_25426 works out the panel bounds from field_22789 and field_22790,
 * rebuilds the tile list and clears the texture-size cache. method_25394 and method_25402 then
 * read those same coordinates and tiles, so they rely on that method having run first. The season
 * registry, the other screens and the packet are all reached through reflection, and each
 * reflective failure is swallowed and becomes null, an empty string or a fallback entry.
 */
package net.belvavel.lifeseries.gui.seasons;

import java.awt.Rectangle;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1011;
import net.minecraft.class_10799;
import net.minecraft.class_11909;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_3298;
import net.minecraft.class_332;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ChooseCustomSeasonScreen extends class_437 {

    /**
     * Panel size in pixels. calculateCoordinates centres this box in the window and every other
     * position is measured from its edges.
     */
    private static final int BG_WIDTH = 190;
    private static final int BG_HEIGHT = 112;

    private static final int LOGO_TEXTURE_DEFAULT_SIZE = 256;
    private static final float LOGO_SCALE = 0.25F;
    /**
     * Tile edge length: 256 * 0.25 = 64 pixels, used for both hit boxes and drawn logos.
     */
    private static final int LOGO_SIZE = (int) (LOGO_TEXTURE_DEFAULT_SIZE * LOGO_SCALE);
    /**
     * Matched case-insensitively against season ids to pick the packaged logo and to force the
     * name that gets sent.
     */
    private static final String CUSTOM_SEASON_ID = "balancedlife";

    private static final String CUSTOM_LOGO_PATH = "textures/gui/balancedlife.png";

    /**
     * All colours are fully opaque ARGB ints built by rgb.
     */
    private static final int COLOR_DEFAULT = rgb(60, 60, 60);
    private static final int COLOR_PURE_WHITE = rgb(255, 255, 255);
    private static final int COLOR_BLACK = rgb(0, 0, 0);
    private static final int COLOR_GUI_BACKGROUND = rgb(198, 198, 198);
    private static final int COLOR_GUI_GRAY = rgb(85, 85, 85);
    private static final int COLOR_LIGHT_GRAY = rgb(170, 170, 170);

    /**
     * Tiles in id order, starting at id 1. The list is cleared and refilled on each method_25426
     * call.
     */
    private final List<SeasonRegion> seasonRegions = new ArrayList<>();
    /**
     * Measured logo sizes keyed by texture id. Failed reads are stored too, so each id is read at
     * most once until method_25426 clears the map.
     */
    private final Map<class_2960, TextureDimensions> textureDimensionCache = new HashMap<>();

    /**
     * Panel edges and midpoints, valid only after calculateCoordinates has run.
     */
    private int startX;
    private int centerX;
    private int endX;
    private int startY;
    private int centerY;
    private int endY;

    /**
     * Static, so every instance shares it and each constructor call overwrites it. It decides
     * whether a pick asks for confirmation and is passed on to the season list screen.
     */
    public static boolean hasSelectedBefore = false;

    public ChooseCustomSeasonScreen(boolean hasSelectedBefore) {
        super(class_2561.method_43470("Choose Custom Season Screen"));
        ChooseCustomSeasonScreen.hasSelectedBefore = hasSelectedBefore;
    }

    @Override
    protected void method_25426() {
        calculateCoordinates();
        addSeasonRegions();
        textureDimensionCache.clear();
        super.method_25426();
    }

    /**
     * Integer division floors any odd remainder. Example: a 400 x 300 window gives startX 105,
     * endX 295, centerX 200, startY 94, endY 206, centerY 150.
     */
    private void calculateCoordinates() {
        this.startX = (this.field_22789 - BG_WIDTH) / 2;
        this.endX = this.startX + BG_WIDTH;
        this.centerX = (this.startX + this.endX) / 2;

        this.startY = (this.field_22790 - BG_HEIGHT) / 2;
        this.endY = this.startY + BG_HEIGHT;
        this.centerY = (this.startY + this.endY) / 2;
    }

    /**
     * Calls the static getSeasonFromStringName on the Seasons class. It returns null for an
     * unknown name, for a season whose id is "unassigned" (any case), or for any reflective error,
     * including the class being absent.
     */
    private static Object resolveSeasonByName(String name) {
        try {
            Class<?> seasonsClass = Class.forName("net.belvavel.lifeseries.seasons.season.Seasons");
            Method method = seasonsClass.getMethod("getSeasonFromStringName", String.class);
            Object value = method.invoke(null, name);
            if (value == null) return null;
            if ("unassigned".equalsIgnoreCase(getSeasonId(value))) return null;
            return value;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * The returned list always holds exactly one entry: either the registered season or the
     * built-in fallback.
     */
    private static List<Object> getCustomSeasons() {
        List<Object> seasons = new ArrayList<>();

        Object resolved = resolveSeasonByName(CUSTOM_SEASON_ID);
        if (resolved != null) {
            seasons.add(resolved);
        }

        // Fallback entry when the season is not registered.
        if (seasons.isEmpty()) {
            seasons.add(CustomSeasonEntry.balancedLifeFallback());
        }

        return seasons;
    }

    /**
     * Lays tiles out as a single row, centred horizontally and placed 28 pixels below the panel
     * top. With one season the row is 64 wide, so the tile sits at startX + (190 - 64) / 2 =
     * startX + 63. Two seasons would give a width of 2*64 + 8 = 136 and a start at startX + 27.
     */
    private void addSeasonRegions() {
        seasonRegions.clear();

        List<Object> seasons = getCustomSeasons();
        if (seasons.isEmpty()) {
            return;
        }

        int padding = 8;
        List<List<Object>> rows = splitIntoRows(seasons, 1);

        int currentRegionIndex = 1;
        int currentY = this.startY + 28;

        for (List<Object> row : rows) {
            int columns = row.size();
            int rowWidth = columns * LOGO_SIZE + padding * (columns - 1);
            int currentX = this.startX + (BG_WIDTH - rowWidth) / 2;

            for (Object season : row) {
                seasonRegions.add(new SeasonRegion(
                        currentRegionIndex,
                        new Rectangle(currentX, currentY, LOGO_SIZE, LOGO_SIZE),
                        season
                ));
                currentRegionIndex++;
                currentX += LOGO_SIZE + padding;
            }

            // Rows are stacked with no vertical gap between them.
            currentY += LOGO_SIZE;
        }
    }

    /**
     * Spreads the seasons over the given number of rows, and earlier rows take the remainder.
     * Example: 5 seasons in 2 rows gives 5/2 = 2 per row, and row 0 gets one extra, so the rows
     * hold 3 and 2. With rows = 0 the loop never runs and the result is empty.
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
     * Edges are inclusive, so each hit box is one pixel wider and taller than its Rectangle. Tiles
     * are tested before the back label and the first match wins. It returns a tile id (1 or more),
     * -1 for the back label, or 0 for neither.
     */
    private int getRegion(int x, int y) {
        for (SeasonRegion region : this.seasonRegions) {
            Rectangle bounds = region.bounds;
            if (x >= bounds.x && x <= bounds.x + bounds.width
                    && y >= bounds.y && y <= bounds.y + bounds.height) {
                return region.id;
            }
        }

        Rectangle rect = getBackRect();
        if (x >= rect.x && x <= rect.x + rect.width
                && y >= rect.y && y <= rect.y + rect.height) {
            return -1;
        }

        return 0;
    }

    /**
     * Acts only when click.method_74245() returns 0. The close cross is checked first, then the
     * back label, then the tiles, and any other click goes to the superclass.
     */
    @Override
    public boolean method_25402(class_11909 click, boolean doubled) {
        double mouseX = click.comp_4798();
        double mouseY = click.comp_4799();

        if (click.method_74245() == 0) {
            if (allowCloseButton() && isInCloseRegion((int) mouseX, (int) mouseY)) {
                this.method_25419();
                return true;
            }

            int region = getRegion((int) mouseX, (int) mouseY);

            // The back label opens the season list screen built by reflection. If that screen
            // cannot be built, this screen just closes.
            if (region == -1 && this.field_22787 != null) {
                class_437 screen = createChooseSeasonScreen();
                if (screen != null) {
                    this.field_22787.method_1507(screen);
                } else {
                    this.method_25419();
                }
                return true;
            }

            if (region != 0) {
                handleSeasonRegionClick(region);
                return true;
            }
        }

        return super.method_25402(click, doubled);
    }

    /**
     * Asks for confirmation only when a season was chosen before, field_22787 is set and the tile
     * holds a registered season rather than the fallback. If the confirmation screen cannot be
     * built, the season is sent at once instead.
     */
    private void handleSeasonRegionClick(int region) {
        for (SeasonRegion seasonRegion : this.seasonRegions) {
            if (seasonRegion.id != region) {
                continue;
            }

            if (hasSelectedBefore && this.field_22787 != null && !(seasonRegion.season instanceof CustomSeasonEntry)) {
                class_437 confirm = createConfirmScreen(seasonRegion.season);
                if (confirm != null) {
                    this.field_22787.method_1507(confirm);
                    return;
                }
            }

            sendSetSeason(seasonRegion.season);
            this.method_25419();
            return;
        }
    }

    /**
     * Draw order matters: the panel goes first so the tiles, text and cross paint over it, and the
     * superclass draws last, on top.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        renderBackground(context);
        renderContents(context, mouseX, mouseY);
        renderClose(context, mouseX, mouseY);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void renderContents(class_332 context, int mouseX, int mouseY) {
        // The hovered region drives both the tile highlight and the back label colour.
        int currentRegion = getRegion(mouseX, mouseY);

        for (SeasonRegion seasonRegion : this.seasonRegions) {
            renderSeasonRegion(context, seasonRegion, currentRegion);
        }

        String prompt = "Select the season you want to play.";
        drawCenteredText(context, prompt, this.centerX, this.startY + 15, COLOR_DEFAULT);

        class_2561 back = class_2561.method_30163("Go Back");
        Rectangle rect = getBackRect();

        // Frames the back label: the top and left edges are 1 pixel thick and the right and bottom
        // edges 2 pixels, which gives a shadowed look.
        context.method_25294(rect.x - 1, rect.y - 1, rect.x + rect.width + 1, rect.y, COLOR_DEFAULT);
        context.method_25294(rect.x - 1, rect.y + rect.height, rect.x + rect.width + 2, rect.y + rect.height + 2, COLOR_DEFAULT);
        context.method_25294(rect.x - 1, rect.y, rect.x, rect.y + rect.height, COLOR_DEFAULT);
        context.method_25294(rect.x + rect.width, rect.y - 1, rect.x + rect.width + 2, rect.y + rect.height, COLOR_DEFAULT);

        int color = COLOR_DEFAULT;
        // Hovering over the back label turns its text white.
        if (currentRegion == -1) {
            color = COLOR_PURE_WHITE;
        }

        drawText(context, back, rect.x + 1, rect.y + 1, color);
    }

    /**
     * Layers the panel: a white fill shifted up-left by 2, a gray fill shifted down-right by 2,
     * then the main fill. This leaves light and dark bevel strips, which the black outline lines
     * and single corner pixels then trim.
     */
    private void renderBackground(class_332 context) {
        context.method_25294(this.startX - 2, this.startY - 2, this.endX, this.endY, COLOR_PURE_WHITE);
        context.method_25294(this.startX, this.startY, this.endX + 2, this.endY + 2, COLOR_GUI_GRAY);
        context.method_25294(this.startX, this.startY, this.endX, this.endY, COLOR_GUI_BACKGROUND);

        context.method_25294(this.startX - 1, this.startY - 3, this.endX, this.startY - 2, COLOR_BLACK);
        context.method_25294(this.startX - 3, this.startY - 1, this.startX - 2, this.endY, COLOR_BLACK);
        context.method_25294(this.startX, this.endY + 3, this.endX + 1, this.endY + 2, COLOR_BLACK);
        context.method_25294(this.endX + 3, this.startY, this.endX + 2, this.endY + 1, COLOR_BLACK);

        context.method_25294(this.startX - 2, this.startY - 2, this.startX - 1, this.startY - 1, COLOR_BLACK);
        context.method_25294(this.startX, this.startY, this.startX + 1, this.startY + 1, COLOR_PURE_WHITE);

        context.method_25294(this.endX, this.startY, this.endX + 1, this.startY - 1, COLOR_GUI_BACKGROUND);
        context.method_25294(this.endX, this.startY - 1, this.endX + 1, this.startY - 2, COLOR_BLACK);
        context.method_25294(this.endX + 1, this.startY, this.endX + 2, this.startY - 1, COLOR_BLACK);

        context.method_25294(this.startX, this.endY, this.startX - 1, this.endY + 1, COLOR_GUI_BACKGROUND);
        context.method_25294(this.startX - 1, this.endY, this.startX - 2, this.endY + 1, COLOR_BLACK);
        context.method_25294(this.startX, this.endY + 1, this.startX - 1, this.endY + 2, COLOR_BLACK);

        context.method_25294(this.endX + 1, this.endY + 1, this.endX + 2, this.endY + 2, COLOR_BLACK);
        context.method_25294(this.endX - 1, this.endY - 1, this.endX, this.endY, COLOR_GUI_GRAY);
    }

    /**
     * Draws the cross as overlapping 2x2 blocks that form two diagonals inside an 8-pixel square
     * left of topRightX. It turns mid-gray while hovered.
     */
    private void renderClose(class_332 context, int mouseX, int mouseY) {
        if (!allowCloseButton()) {
            return;
        }

        int color = COLOR_BLACK;
        if (isInCloseRegion(mouseX, mouseY)) {
            color = rgb(128, 128, 128);
        }

        int topRightX = this.endX - 1;
        int topRightY = this.startY + 2;

        context.method_25294(topRightX - 2, topRightY - 1, topRightX, topRightY + 1, color);
        context.method_25294(topRightX - 7, topRightY - 1, topRightX - 5, topRightY + 1, color);
        context.method_25294(topRightX - 3, topRightY, topRightX - 1, topRightY + 2, color);
        context.method_25294(topRightX - 6, topRightY, topRightX - 4, topRightY + 2, color);
        context.method_25294(topRightX - 5, topRightY + 1, topRightX - 2, topRightY + 4, color);
        context.method_25294(topRightX - 2, topRightY + 4, topRightX, topRightY + 6, color);
        context.method_25294(topRightX - 7, topRightY + 4, topRightX - 5, topRightY + 6, color);
        context.method_25294(topRightX - 3, topRightY + 3, topRightX - 1, topRightY + 5, color);
        context.method_25294(topRightX - 6, topRightY + 3, topRightX - 4, topRightY + 5, color);
    }

    private boolean allowCloseButton() {
        return true;
    }

    /**
     * The inclusive hit box is 9 x 9 pixels. With endX 295 and startY 94, it covers x 286..294 and
     * y 94..102.
     */
    private boolean isInCloseRegion(int x, int y) {
        int topRightX = this.endX - 1;
        int topRightY = this.startY + 2;

        return x >= topRightX - 8 && x <= topRightX
                && y >= topRightY - 2 && y <= topRightY + 6;
    }

    /**
     * Measured from the font on each call, so rendering and hit-testing always agree. The box
     * starts 6 pixels in from the left edge and ends 8 pixels above endY, with 1 extra pixel of
     * width and height.
     */
    private Rectangle getBackRect() {
        class_2561 back = class_2561.method_30163("Go Back");
        class_327 font = this.field_22793;

        int textWidth = font.method_27525(back);
        int textHeight = font.field_2000;

        return new Rectangle(this.startX + 6, this.endY - 8 - textHeight, textWidth + 1, textHeight + 1);
    }

    /**
     * A hovered tile first gets a light-gray fill behind its logo. The logo is drawn at LOGO_SIZE
     * with its measured width and height passed as the last four values, so images that are not
     * 256 pixels still have their real size given.
     */
    private void renderSeasonRegion(class_332 context, SeasonRegion seasonRegion, int currentRegion) {
        Rectangle rect = seasonRegion.bounds;

        if (seasonRegion.id == currentRegion) {
            context.method_25294(rect.x, rect.y, rect.x + rect.width, rect.y + rect.height, COLOR_LIGHT_GRAY);
        }

        class_2960 logo = getLogoForSeason(seasonRegion.season);
        TextureDimensions dimensions = getTextureDimensions(logo);

        context.method_25302(
                class_10799.field_56883,
                logo,
                rect.x,
                rect.y,
                0.0F,
                0.0F,
                LOGO_SIZE,
                LOGO_SIZE,
                dimensions.width,
                dimensions.height,
                dimensions.width,
                dimensions.height
        );
    }

    /**
     * Tries three options in order: the packaged logo when the id matches and the file exists,
     * then the season's own logo if that resource exists, and finally the packaged logo even if it
     * is missing.
     */
    private class_2960 getLogoForSeason(Object season) {
        // Prefer the addon's packaged logo for the custom season, and fall back to it otherwise.
        class_2960 addonLogo = class_2960.method_60655("catkingslifeseries", CUSTOM_LOGO_PATH);
        if (CUSTOM_SEASON_ID.equalsIgnoreCase(getSeasonId(season)) && resourceExists(addonLogo)) {
            return addonLogo;
        }

        class_2960 logo = getSeasonLogo(season);
        if (logo != null && resourceExists(logo)) {
            return logo;
        }

        return addonLogo;
    }

    /**
     * Asks the client resource manager for the id and treats any thrown error as "not present".
     */
    private boolean resourceExists(class_2960 id) {
        try {
            return class_310.method_1551().method_1478().method_14486(id).isPresent();
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Copies whatever list the static getSeasons returns into a new ArrayList. A non-list result
     * or any reflective error gives an empty list.
     */
    private static List<Object> getSeasons() {
        try {
            Class<?> seasonsClass = Class.forName("net.belvavel.lifeseries.seasons.season.Seasons");
            Method method = seasonsClass.getMethod("getSeasons");
            Object value = method.invoke(null);

            if (value instanceof List<?> list) {
                return new ArrayList<>(list);
            }
        } catch (Throwable ignored) {
        }

        return new ArrayList<>();
    }

    /**
     * Fallback entries answer directly. Other objects go through their public getId. Null input, a
     * null result or an error all give "", which never matches CUSTOM_SEASON_ID or "unassigned".
     */
    private static String getSeasonId(Object season) {
        if (season == null) {
            return "";
        }

        if (season instanceof CustomSeasonEntry custom) {
            return custom.id;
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
     * Same pattern as getSeasonId, reading a public getName; null, a missing method or an error
     * give "".
     */
    private static String getSeasonName(Object season) {
        if (season == null) {
            return "";
        }

        if (season instanceof CustomSeasonEntry custom) {
            return custom.name;
        }

        try {
            Method method = season.getClass().getMethod("getName");
            Object value = method.invoke(season);
            return value == null ? "" : String.valueOf(value);
        } catch (Throwable ignored) {
            return "";
        }
    }

    /**
     * The result of getLogo is accepted only if it is a class_2960; anything else or an error
     * gives null.
     */
    private static class_2960 getSeasonLogo(Object season) {
        if (season == null) {
            return null;
        }

        if (season instanceof CustomSeasonEntry custom) {
            return custom.logo;
        }

        try {
            Method method = season.getClass().getMethod("getLogo");
            return method.invoke(season) instanceof class_2960 identifier ? identifier : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Reads the image header by decoding the resource; try-with-resources closes both the stream
     * and the image. A missing, unreadable or zero-sized image falls back to 256 x 256, and that
     * default is cached like a real size.
     */
    private TextureDimensions getTextureDimensions(class_2960 id) {
        TextureDimensions cached = this.textureDimensionCache.get(id);
        if (cached != null) {
            return cached;
        }

        TextureDimensions dimensions = new TextureDimensions(LOGO_TEXTURE_DEFAULT_SIZE, LOGO_TEXTURE_DEFAULT_SIZE);

        try {
            Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(id);

            if (resource.isPresent()) {
                try (InputStream stream = resource.get().method_14482();
                     class_1011 image = class_1011.method_4309(stream)) {
                    if (image != null && image.method_4307() > 0 && image.method_4323() > 0) {
                        dimensions = new TextureDimensions(image.method_4307(), image.method_4323());
                    }
                }
            }
        } catch (Throwable ignored) {
        }

        this.textureDimensionCache.put(id, dimensions);
        return dimensions;
    }

    /**
     * Looks up a public constructor taking a boolean and passes the static hasSelectedBefore flag.
     * Any failure or a non-screen result gives null.
     */
    private class_437 createChooseSeasonScreen() {
        try {
            Class<?> clazz = Class.forName("net.belvavel.lifeseries.gui.seasons.ChooseSeasonScreen");
            Constructor<?> ctor = clazz.getConstructor(boolean.class);
            return ctor.newInstance(hasSelectedBefore) instanceof class_437 screen ? screen : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * getConstructor needs exact parameter types, so the constructor must be declared with this
     * screen type and the season's exact runtime class. A constructor taking a supertype of the
     * season will not be found, and the caller then falls back to sending directly.
     */
    private class_437 createConfirmScreen(Object season) {
        try {
            Class<?> clazz = Class.forName("net.belvavel.lifeseries.gui.seasons.ConfirmSeasonAnswerScreen");
            Constructor<?> ctor = clazz.getConstructor(class_437.class, season.getClass());
            return ctor.newInstance(this, season) instanceof class_437 screen ? screen : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Picks the name to send: the id for a fallback entry, otherwise getName. The id check then
     * overrides it, so a registered season named "Balanced Life" with id "balancedlife" sends
     * "balancedlife". A blank name sends nothing. Otherwise it reads the static SET_SEASON field
     * and calls its public sendToServer(String); errors are ignored.
     */
    private void sendSetSeason(Object season) {
        String name = season instanceof CustomSeasonEntry custom ? custom.id : getSeasonName(season);
        String seasonId = getSeasonId(season);
        if (CUSTOM_SEASON_ID.equalsIgnoreCase(seasonId)) {
            name = CUSTOM_SEASON_ID;
        }

        if (name.isBlank()) {
            return;
        }

        try {
            Class<?> simplePackets = Class.forName("net.belvavel.lifeseries.network.packets.simple.SimplePackets");
            Field field = simplePackets.getField("SET_SEASON");
            Object packet = field.get(null);
            Method send = packet.getClass().getMethod("sendToServer", String.class);
            send.invoke(packet, name);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Shifts left by half the string's pixel width, rounded down. A 171-pixel string at centerX
     * 200 starts at x 115.
     */
    private void drawCenteredText(class_332 context, String text, int centerX, int y, int color) {
        class_327 font = this.field_22793;
        int width = font.method_1727(text);
        context.method_51433(font, text, centerX - width / 2, y, color, false);
    }

    private void drawText(class_332 context, class_2561 text, int x, int y, int color) {
        context.method_51439(this.field_22793, text, x, y, color, false);
    }

    /**
     * Alpha is forced to 0xFF. Example: rgb(60, 60, 60) is 0xFF3C3C3C. Each input must be 0..255,
     * or its bits spill into the next channel.
     */
    private static int rgb(int r, int g, int b) {
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }

    /**
     * One clickable tile: its id as returned by getRegion, its screen-pixel bounds, and the season
     * it stands for, which is either a reflected registry object or a CustomSeasonEntry.
     */
    @Environment(EnvType.CLIENT)
    private static final class SeasonRegion {
        private final int id;
        private final Rectangle bounds;
        private final Object season;

        private SeasonRegion(int id, Rectangle bounds, Object season) {
            this.id = id;
            this.bounds = bounds;
            this.season = season;
        }
    }

    /**
     * Stands in for an unregistered season. getSeasonId, getSeasonName and getSeasonLogo read its
     * fields directly instead of using reflection.
     */
    @Environment(EnvType.CLIENT)
    private static final class CustomSeasonEntry {
        private final String name;
        private final String id;
        private final class_2960 logo;

        private CustomSeasonEntry(String name, String id, class_2960 logo) {
            this.name = name;
            this.id = id;
            this.logo = logo;
        }

        /**
         * Builds the entry used when the registry has no season for CUSTOM_SEASON_ID, pointing at
         * the packaged logo path.
         */
        private static CustomSeasonEntry balancedLifeFallback() {
            class_2960 logo = class_2960.method_60655("catkingslifeseries", CUSTOM_LOGO_PATH);
            return new CustomSeasonEntry("Balanced Life", CUSTOM_SEASON_ID, logo);
        }
    }

    /**
     * Pixel width and height of a logo texture, either measured or defaulted to 256 x 256.
     */
    @Environment(EnvType.CLIENT)
    private record TextureDimensions(int width, int height) {
    }
}
