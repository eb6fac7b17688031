// Stand-in for Google Analytics for Firebase (the measurement client inside FirebaseAnalytics).
package b.i.b.b.h.k;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Logs events and keeps the user id; its work runs on one background thread. */
public class s2 {

    private static final String TAG = "FA";

    /** The measurement executor. */
    public final ExecutorService c = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "measurement-stand-in");
        thread.setDaemon(true);
        return thread;
    });

    private volatile String userId;

    void setUserId(String id) {
        userId = id;
        Log.v(TAG, "Setting user id");
    }

    public String getUserId() {
        return userId;
    }

    /** Logs the event with its parameters (keys in order). */
    public void logEvent(String name, Bundle params) {
        StringBuilder text = new StringBuilder("Logging event: name=").append(name).append(", params={");
        if (params != null) {
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            for (int i = 0; i < keys.size(); i++) {
                text.append(i == 0 ? "" : ", ").append(keys.get(i)).append('=').append(params.get(keys.get(i)));
            }
        }
        // The event only goes to logcat, on the caller's thread, while Google Analytics for
        // Firebase records and uploads it.
        Log.i(TAG, text.append('}').toString());
    }
}
