package net.fabricmc.loader.standin;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.belvavel.lifeseries.gui.seasons.ChooseSeasonScreen;
import net.minecraft.class_310;

/**
 * The example start, doing the host's part: it starts the stand-in client in a 480 x 270 window
 * (the mod's entrypoint runs), opens the lifeseries season picker as that mod does, clicks the
 * "Custom" label and then the Balanced Life logo, and writes a PNG of each picker under target/.
 */
public final class ExampleStart {
    private ExampleStart() {
    }

    public static void main(String[] args) throws IOException {
        class_310 client = class_310.start(480, 270);
        client.method_1507(new ChooseSeasonScreen(false));
        // In a 480 x 270 window the picker's panel starts at (80, 42), so the "Custom" label's box
        // starts at (86, 209), and the custom picker's logo at (208, 107).
        save(client, 90, 213, "season-picker.png");
        client.click(90, 213, 0);
        System.out.println("Clicked \"Custom\": " + client.field_1755.getClass().getSimpleName() + " is open");
        save(client, 240, 139, "custom-season-picker.png");
        client.click(240, 139, 0);
        System.out.println("Clicked the Balanced Life logo: " + (client.field_1755 == null ? "no screen" : client.field_1755.getClass().getSimpleName()) + " is open");
    }

    private static void save(class_310 client, int mouseX, int mouseY, String name) throws IOException {
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        ImageIO.write(client.renderFrame(mouseX, mouseY), "png", file);
        System.out.println("Wrote " + file);
    }
}
