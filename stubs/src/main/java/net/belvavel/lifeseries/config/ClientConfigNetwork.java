package net.belvavel.lifeseries.config;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the lifeseries mod's config values that the server synced to the client. */
public final class ClientConfigNetwork {
    public static final Map<String, ConfigObject> configObjects = new HashMap<>();

    private ClientConfigNetwork() {
    }

    public static class ConfigObject {
        public final String id;
        public final Boolean booleanValue;

        public ConfigObject(String id, Boolean booleanValue) {
            this.id = id;
            this.booleanValue = booleanValue;
        }
    }
}
