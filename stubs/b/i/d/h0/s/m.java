// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler).
package b.i.d.h0.s;

import android.util.Log;

import java.util.regex.Pattern;

/** Reads values from the activated cache, then the defaults. */
public class m {

    /** TRUE_REGEX. */
    public static final Pattern e = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    /** FALSE_REGEX. */
    public static final Pattern f = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    /** The activated values. */
    public final ConfigCache c;
    /** The default values. */
    public final ConfigCache d;

    public m(ConfigCache activated, ConfigCache defaults) {
        this.c = activated;
        this.d = defaults;
    }

    /** The string for the key in the cache, or null. */
    public static String d(ConfigCache cache, String key) {
        ConfigCache.Container container = b(cache);
        return container == null ? null : container.getString(key);
    }

    /** The cache's current values, or null. */
    public static ConfigCache.Container b(ConfigCache cache) {
        return cache.get();
    }

    /** Logs that the key has no value of the type. */
    public static void e(String key, String type) {
        Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", type, key));
    }

    /** Tells personalization listeners that the key was read; the stand-in has none. */
    public void a(String key, ConfigCache.Container container) {
        Log.v("FirebaseRemoteConfig", "Read activated value for " + key);
    }
}
