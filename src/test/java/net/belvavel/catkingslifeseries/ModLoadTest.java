/*
 * Checks that the mod loaded into the shared client. Opening a fresh picker leaves five season
 * regions. Every mixin in MIXINS is applied once the Mixin environment is audited. The loader
 * agent reports no failures.
 */
package net.belvavel.catkingslifeseries;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import net.belvavel.lifeseries.gui.seasons.ChooseSeasonScreen;
import net.fabricmc.loader.standin.LoaderAgent;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.ClassInfo;

class ModLoadTest {
    /**
     * Names relative to net.belvavel.catkingslifeseries.mixin; the client ones sit in its client
     * subpackage.
     */
    private static final List<String> MIXINS = List.of("BalancedLifeBlacklistMixin", "DefaultConfigValuesMixin",
            "LimitedLifeConfigMixin", "LimitedLifeKillMultiplierMixin", "LivesCommandMixin", "TimeFormatMixin",
            "client.ChooseSeasonScreenMixin", "client.SeasonHudMixin");

    @Test
    void entrypointHooksThePickerAndEveryMixinApplies() {
        class_310 client = LoadedMod.client();
        ChooseSeasonScreen picker = new ChooseSeasonScreen(false);
        client.method_1507(picker);
        // The stand-in lays out all eight seasons; the mod's AFTER_INIT hook leaves five.
        assertEquals(5, picker.seasonRegions.size());

        // audit() makes Mixin process every target class now, so the check below doesn't depend on
        // which classes earlier tests loaded.
        MixinEnvironment.getCurrentEnvironment().audit();
        for (String mixin : MIXINS) {
            ClassInfo info = ClassInfo.forName("net.belvavel.catkingslifeseries.mixin." + mixin);
            assertFalse(info.getAppliedMixins().isEmpty(), mixin + " was not applied");
        }
        assertEquals(List.of(), LoaderAgent.getFailures());
    }
}
