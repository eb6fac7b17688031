// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig).
package b.i.d.h0;

import android.content.Context;
import android.util.Log;

import b.i.d.h0.s.ConfigCache;
import b.i.d.h0.s.m;
import b.i.d.h_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Remote config whose activated values come from the JSON object in the file named by the system
 * property memoneet.remoteconfig.file (none when unset). No defaults are set. One per running
 * application.
 */
public class k {

    public static final String CONFIG_FILE_PROPERTY = "memoneet.remoteconfig.file";

    private static k instance;
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    /** The get-parameter handler. */
    public final m g;
    /** The background executor. */
    public final Executor b_4 = BACKGROUND;

    private final Context application;
    private volatile p settings;

    private k(Context application, ConfigCache.Container activated) {
        this.application = application;
        this.g = new m(new ConfigCache(activated), new ConfigCache(null));
    }

    /** getInstance(). */
    public static synchronized k c() {
        // Firebase's getInstance throws when no default app is initialised, but a null Context
        // here still yields an instance.
        Context application = h_2.applicationOrNull();
        if (instance == null || instance.application != application) {
            // Values come only from the file, read when the instance is made; nothing is fetched
            // from the server as Firebase does.
            instance = new k(application, load(System.getProperty(CONFIG_FILE_PROPERTY)));
        }
        return instance;
    }

    private static ConfigCache.Container load(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        try {
            String json = new String(Files.readAllBytes(new File(fileName).toPath()), StandardCharsets.UTF_8);
            JSONObject object = new JSONObject(json);
            Map<String, String> values = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, String.valueOf(object.get(key)));
            }
            return new ConfigCache.Container(values);
        } catch (IOException | JSONException e) {
            Log.e("FirebaseRemoteConfig", "Could not read remote config file " + fileName, e);
            return null;
        }
    }

    /** getString: the activated value, else the default, else "". */
    public String d(String key) {
        String value = m.d(g.c, key);
        if (value != null) {
            return value;
        }
        value = m.d(g.d, key);
        if (value != null) {
            return value;
        }
        m.e(key, "String");
        return "";
    }

    void setConfigSettings(p newSettings) {
        settings = newSettings;
        Log.d("FirebaseRemoteConfig", "Settings applied: minimum fetch interval "
                + newSettings.getMinimumFetchIntervalInSeconds() + " s");
    }

    public p getConfigSettings() {
        return settings;
    }
}
