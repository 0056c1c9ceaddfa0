/*
 * Sets the defaults of four config entries to true once the DefaultConfigValues constructor
 * finishes. Each entry is found by field name up the class hierarchy and read from this instance,
 * then its public defaultValue field is set. A missing field, a null entry or any reflective error
 * skips that entry silently.
 */
package net.belvavel.catkingslifeseries.mixin;

import java.lang.reflect.Field;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net/belvavel/lifeseries/config/DefaultConfigValues")
public abstract class DefaultConfigValuesMixin {

    /**
     * TAIL runs after the constructor has assigned its fields, so the entries read below are
     * already populated.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void balancedlife$enableDefaults(CallbackInfo ci) {
        setDefaultValue("LIVES_LIFE_DIFF_MESSAGE", true);
        setDefaultValue("CUSTOM_ENCHANTER_ALGORITHM", true);
        setDefaultValue("SPAWN_EGG_ALLOW_ON_SPAWNER", true);
        setDefaultValue("SPAWNER_RECIPE", true);
    }

    private void setDefaultValue(String fieldName, Object value) {
        try {
            Field field = findField(getClass(), fieldName);
            if (field == null) {
                return;
            }
            field.setAccessible(true);
            Object entry = field.get(this);
            if (entry == null) {
                return;
            }
            Field defaultValue = entry.getClass().getField("defaultValue");
            defaultValue.set(entry, value);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the first declared field with this name found on the given class or any superclass,
     * or null if no class in the chain declares it.
     */
    private static Field findField(Class<?> type, String name) {
        Class<?> current = type;
        while (current != null) {
            try {
                return current.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
                current = current.getSuperclass();
            }
        }
        return null;
    }
}
