package net.minecraft;

import java.net.URL;
import java.util.Optional;

/**
 * Stand-in for Minecraft's resource manager (intermediary class_3300): it finds
 * assets/namespace/path on the classpath.
 */
public class class_3300 {
    /** getResource */
    public Optional<class_3298> method_14486(class_2960 id) {
        URL url = ClassLoader.getSystemResource("assets/" + id.namespace() + "/" + id.path());
        return Optional.ofNullable(url).map(class_3298::new);
    }
}
