/*
 * Drives ChooseCustomSeasonScreen on the shared LoadedMod client. Each test reaches the screen as
 * a player does, through the picker's Custom label. It then checks rendered pixel colours, what a
 * click on the logo sends or opens, and where Go Back and the close cross lead. Results are read
 * from field_1755 and from StandInServer's received messages. Those messages build up across
 * tests, so the checks look only at the newest one or at size changes.
 */
package net.belvavel.catkingslifeseries;

import static net.belvavel.catkingslifeseries.LoadedMod.hasPixel;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.List;

import net.belvavel.lifeseries.gui.seasons.ChooseCustomSeasonScreen;
import net.belvavel.lifeseries.gui.seasons.ChooseSeasonScreen;
import net.belvavel.lifeseries.gui.seasons.ConfirmSeasonAnswerScreen;
import net.belvavel.lifeseries.network.StandInServer;
import net.belvavel.lifeseries.seasons.season.Seasons;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

/** The custom picker in a 480 x 270 window: its 190 x 112 panel spans (145, 79) to (335, 191). */
class ChooseCustomSeasonScreenTest {
    /**
     * The 64 x 64 logo that picks Balanced Life, centred at x 240 (208 + 32, half of 480) and 28
     * below the panel top at 79.
     */
    private static final Rectangle LOGO = new Rectangle(208, 107, 64, 64);

    private final class_310 client = LoadedMod.client();

    /** Opened from the picker's "Custom" label, as a player does. */
    private ChooseCustomSeasonScreen openFromPicker(boolean hasSelectedBefore) {
        client.method_1507(new ChooseSeasonScreen(hasSelectedBefore));
        // (90, 213) lies inside the Custom label box, which SeasonPickerTest places at (86, 209).
        client.click(90, 213, 0);
        // assertInstanceOf returns the cast value, so callers get the opened custom screen.
        return assertInstanceOf(ChooseCustomSeasonScreen.class, client.field_1755);
    }

    @Test
    void panelShowsPromptLogoGoBackAndCloseCross() {
        openFromPicker(false);
        // The mouse at (0, 0) is off the panel, so nothing is highlighted.
        BufferedImage away = client.renderFrame(0, 0);
        assertEquals(0xFFC6C6C6, away.getRGB(150, 90));
        // Unhovered, the logo's inner corner shows the plain panel fill, 0xFFC6C6C6.
        assertEquals(0xFFC6C6C6, away.getRGB(LOGO.x + 1, LOGO.y + 1));
        assertTrue(hasPixel(away, new Rectangle(160, 94, 160, 8), 0xFF3C3C3C), "prompt");
        assertEquals(0xFF3C3C3C, away.getRGB(150, 173), "Go Back frame");
        assertTrue(hasPixel(away, new Rectangle(152, 175, 30, 8), 0xFF3C3C3C), "Go Back text");
        // (332, 80) sits just inside the panel's top-right corner (335, 79), where the cross is
        // drawn.
        assertEquals(0xFF000000, away.getRGB(332, 80), "close cross");

        // The mouse is at (272, 171), one past the logo's last pixel, yet the whole logo from +1
        // to +63 turns 0xFFAAAAAA, so the hover test includes the far edge.
        BufferedImage overLogo = client.renderFrame(LOGO.x + LOGO.width, LOGO.y + LOGO.height);
        assertEquals(0xFFAAAAAA, overLogo.getRGB(LOGO.x + 1, LOGO.y + 1));
        assertEquals(0xFFAAAAAA, overLogo.getRGB(LOGO.x + 63, LOGO.y + 63));
    }

    @Test
    void pickingBalancedLifeSendsItOrAsksToConfirm() {
        openFromPicker(false);
        // With no earlier selection, the click closes the screen and sends SET_SEASON
        // balancedlife.
        assertTrue(client.click(LOGO.x + 10, LOGO.y + 10, 0));
        assertNull(client.field_1755);
        List<String> received = StandInServer.getReceived();
        assertEquals("SET_SEASON balancedlife", received.get(received.size() - 1));

        ChooseCustomSeasonScreen screen = openFromPicker(true);
        // With hasSelectedBefore true, the click opens a confirmation on this screen instead of
        // sending.
        assertTrue(client.click(LOGO.x + 10, LOGO.y + 10, 0));
        ConfirmSeasonAnswerScreen confirm = assertInstanceOf(ConfirmSeasonAnswerScreen.class, client.field_1755);
        assertSame(screen, confirm.parent);
        assertEquals(Seasons.BALANCED_LIFE, confirm.season);
        // No new message reaches the server while confirmation is pending.
        assertEquals(received.size(), StandInServer.getReceived().size());
    }

    @Test
    void goBackReturnsToThePickerAndTheCrossCloses() {
        openFromPicker(true);
        // (151, 174) is inside the Go Back frame whose border was seen at (150, 173).
        assertTrue(client.click(151, 174, 0));
        assertInstanceOf(ChooseSeasonScreen.class, client.field_1755);
        // Going back rebuilds the picker with the flag it was opened with, so it stays true.
        assertTrue(ChooseSeasonScreen.hasSelectedBefore);

        openFromPicker(false);
        // A click on the cross closes everything and leaves no screen open.
        assertTrue(client.click(330, 83, 0));
        assertNull(client.field_1755);
    }
}
