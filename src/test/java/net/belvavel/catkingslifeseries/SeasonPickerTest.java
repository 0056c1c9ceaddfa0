/*
 * Checks how the mod changes the season picker. The grid becomes two centred rows of five seasons.
 * The Custom label is framed and turns white under the mouse. Clicks go to the custom picker or to
 * the season regions. Each test opens a new ChooseSeasonScreen on the shared client, and its
 * constructor also sets the static hasSelectedBefore that later screens read.
 */
package net.belvavel.catkingslifeseries;

import static net.belvavel.catkingslifeseries.LoadedMod.hasPixel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import net.belvavel.lifeseries.gui.seasons.ChooseCustomSeasonScreen;
import net.belvavel.lifeseries.gui.seasons.ChooseSeasonScreen;
import net.belvavel.lifeseries.gui.seasons.ChooseSeasonScreen.SeasonRegion;
import net.belvavel.lifeseries.network.StandInServer;
import net.belvavel.lifeseries.seasons.season.Seasons;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

/** The lifeseries picker as the mod changes it, in a 480 x 270 window: its panel starts at (80, 42). */
class SeasonPickerTest {
    /** The "Custom" label's box: (startX + 6, endY - 18), as wide as the text plus one, 10 tall. */
    private static final int LABEL_X = 86;
    /**
     * 209 = 227 - 18, where the panel runs from y 42 = (270 - 185) / 2 to 227; LABEL_X is 80 + 6.
     */
    private static final int LABEL_Y = 209;

    private final class_310 client = LoadedMod.client();

    private ChooseSeasonScreen openPicker(boolean hasSelectedBefore) {
        ChooseSeasonScreen picker = new ChooseSeasonScreen(hasSelectedBefore);
        client.method_1507(picker);
        return picker;
    }

    @Test
    void gridIsRebuiltInTwoCentredRowsWithoutTheLeftOutSeasons() {
        ChooseSeasonScreen picker = openPicker(false);
        // A resize inits the screen again; the grid is laid out once more, not added to.
        picker.method_25423(client, 480, 270);

        List<SeasonRegion> regions = picker.seasonRegions;
        // Three seasons are dropped, and the five left keep their order with ids renumbered 1 to
        // 5.
        assertEquals(List.of(Seasons.THIRD_LIFE, Seasons.LAST_LIFE, Seasons.DOUBLE_LIFE, Seasons.LIMITED_LIFE, Seasons.SECRET_LIFE),
                regions.stream().map(SeasonRegion::season).toList());
        assertEquals(List.of(1, 2, 3, 4, 5), regions.stream().map(SeasonRegion::id).toList());
        // Row one centres three 64-wide regions 72 apart: 240 - 208 / 2 = 136, at y 74 = 42 + 32.
        // Row two centres two regions from 240 - 136 / 2 = 172, 64 lower at y 138.
        assertEquals(List.of(new Rectangle(136, 74, 64, 64), new Rectangle(208, 74, 64, 64), new Rectangle(280, 74, 64, 64),
                new Rectangle(172, 138, 64, 64), new Rectangle(244, 138, 64, 64)),
                regions.stream().map(SeasonRegion::bounds).toList());
    }

    @Test
    void customLabelIsFramedAndTurnsWhiteUnderTheMouse() {
        openPicker(false);
        int textWidth = client.field_1772.method_1727("Custom");
        // The text area sits one pixel inside the label box and is 8 tall.
        Rectangle text = new Rectangle(LABEL_X + 1, LABEL_Y + 1, textWidth - 1, 8);

        BufferedImage away = client.renderFrame(0, 0);
        // The frame lies one pixel outside the box: top-left at (85, 208), bottom-right at (86 +
        // width + 2, 220).
        assertEquals(0xFF3C3C3C, away.getRGB(LABEL_X - 1, LABEL_Y - 1));
        assertEquals(0xFF3C3C3C, away.getRGB(LABEL_X + textWidth + 2, LABEL_Y + 11));
        assertTrue(hasPixel(away, text, 0xFF3C3C3C));
        assertFalse(hasPixel(away, text, 0xFFFFFFFF));

        // The mouse at the box's far corner (86 + width + 1, 219) counts as inside, and the label
        // text turns white.
        BufferedImage over = client.renderFrame(LABEL_X + textWidth + 1, LABEL_Y + 10);
        assertTrue(hasPixel(over, text, 0xFFFFFFFF));
    }

    @Test
    void leftClickOnTheLabelOpensTheCustomPickerAndOtherClicksReachThePicker() {
        ChooseSeasonScreen picker = openPicker(true);
        // A right click (button 1) on the label isn't handled: click returns false and the picker
        // stays open.
        assertFalse(client.click(LABEL_X + 3, LABEL_Y + 3, 1));
        assertSame(picker, client.field_1755);

        // The box's top-left pixel counts, and the custom picker takes over hasSelectedBefore as
        // true.
        assertTrue(client.click(LABEL_X, LABEL_Y, 0));
        assertInstanceOf(ChooseCustomSeasonScreen.class, client.field_1755);
        assertTrue(ChooseCustomSeasonScreen.hasSelectedBefore);

        openPicker(false);
        // (140, 80) is inside the first region at (136, 74); with no earlier selection it sends
        // Third Life and closes.
        assertTrue(client.click(140, 80, 0));
        assertNull(client.field_1755);
        List<String> received = StandInServer.getReceived();
        assertEquals("SET_SEASON thirdlife", received.get(received.size() - 1));
    }
}
