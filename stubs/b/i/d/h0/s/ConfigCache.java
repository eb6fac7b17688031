// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.internal.ConfigCacheClient).
package b.i.d.h0.s;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Holds one set of config values (activated or defaults), or none. */
public class ConfigCache {

    private volatile Container current;

    public ConfigCache(Container initial) {
        this.current = initial;
    }

    /** The current values, or null when nothing was stored. */
    public Container get() {
        return current;
    }

    /**
     * The container is kept in memory only; Firebase's ConfigCacheClient also writes it to a file
     * on disk.
     */
    public void put(Container container) {
        this.current = container;
    }

    /** Stand-in for ConfigContainer: string values by key. */
    public static final class Container {

        private final Map<String, String> values;

        public Container(Map<String, String> values) {
            this.values = Collections.unmodifiableMap(new HashMap<>(values));
        }

        public String getString(String key) {
            return values.get(key);
        }

        public Map<String, String> getValues() {
            return values;
        }
    }
}
