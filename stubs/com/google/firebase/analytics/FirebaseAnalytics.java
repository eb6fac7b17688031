// Stand-in for Google Analytics for Firebase (com.google.firebase.analytics.FirebaseAnalytics).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import b.i.b.b.h.k.s2;
import b.i.d.h_2;

/** Logs events through android.util.Log. One per application Context. */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** The measurement client. */
    public final s2 a = new s2();

    private final Context application;

    private FirebaseAnalytics(Context application) {
        this.application = application;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        h_2.initializeApp(application);
        // A different application Context replaces the instance, while the real class keeps one
        // instance for the whole process.
        if (instance == null || instance.application != application) {
            instance = new FirebaseAnalytics(application);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        a.logEvent(name, params);
    }

    public static class Event {
        public static final String APP_OPEN = "app_open";
        public static final String LOGIN = "login";
    }
}
