package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Stand-in for Fabric Loader, as a java agent: it reads each fabric.mod.json on the classpath,
 * applies the mods' mixin configs with Mixin to every class the system class loader defines, and
 * hands the mods' entrypoints to the stand-in client. Every Mixin failure is kept and printed,
 * since the JVM drops exceptions thrown by a class file transformer.
 */
public final class LoaderAgent {
    private static final String[] NOT_TRANSFORMED = {
            "java/", "javax/", "jdk/", "sun/", "com/sun/", "com/google/", "org/spongepowered/", "org/objectweb/",
            "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/maven/", "net/fabricmc/loader/standin/"
    };
    private static final List<Throwable> FAILURES = Collections.synchronizedList(new ArrayList<>());
    private static List<JsonObject> mods = List.of();

    private LoaderAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        System.err.println("[StandInLoader] Loading mods with Mixin");
        MixinBootstrap.init();
        mods = readModFiles();
        for (JsonObject mod : mods) {
            System.err.println("[StandInLoader] Found mod " + mod.get("id").getAsString());
            if (mod.has("mixins")) {
                // Each mixins entry is read as a plain string, so Fabric Loader's object form (a
                // config plus an environment) makes getAsString throw here, and every listed
                // config is added whichever side is running.
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);

        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).getTransformerFactory().createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader != ClassLoader.getSystemClassLoader() || name == null || redefined != null || !isTransformed(name)) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable t) {
                    fail(t);
                    return null;
                }
            }
        });
    }

    private static boolean isTransformed(String name) {
        for (String prefix : NOT_TRANSFORMED) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    static void fail(Throwable failure) {
        System.err.println("[StandInLoader] Mixin failure: " + failure);
        FAILURES.add(failure);
    }

    /** The Mixin failures seen so far. */
    public static List<Throwable> getFailures() {
        return new ArrayList<>(FAILURES);
    }

    /** A new instance of each class that a mod lists under this entrypoint key. */
    public static <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (JsonObject mod : mods) {
                JsonObject all = mod.getAsJsonObject("entrypoints");
                if (all == null || !all.has(key)) {
                    continue;
                }
                for (JsonElement name : all.getAsJsonArray(key)) {
                    // Only a plain class name works here; Fabric Loader also accepts object
                    // entries naming a language adapter, and Class::member references.
                    Class<?> entrypoint = Class.forName(name.getAsString(), true, ClassLoader.getSystemClassLoader());
                    entrypoints.add(type.cast(entrypoint.getDeclaredConstructor().newInstance()));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create the " + key + " entrypoints", e);
        }
        return entrypoints;
    }

    private static List<JsonObject> readModFiles() throws IOException {
        List<JsonObject> found = new ArrayList<>();
        Enumeration<URL> files = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
        while (files.hasMoreElements()) {
            // Each fabric.mod.json is taken as it is read, with none of the schema, dependency or
            // duplicate-id checks that Fabric Loader makes.
            try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                found.add(new JsonParser().parse(reader).getAsJsonObject());
            }
        }
        return found;
    }
}
