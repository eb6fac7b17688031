// Stand-in for Firebase core (com.google.firebase.FirebaseApp).
package b.i.d;

import android.app.ActivityThread;
import android.content.Context;

/**
 * The default app: the application Context and the project settings, read from the string
 * resources google_api_key, project_id and google_storage_bucket. It is created on first use for
 * the running application (and again when the application changes, e.g. between Robolectric
 * tests).
 */
public class h_2 {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static h_2 defaultApp;
    private static Context initialisedContext;

    /** The application Context. */
    public final Context a_4;
    /** The app name. */
    public final String b_4;

    private final String apiKey;
    private final String projectId;
    private final String storageBucket;

    private h_2(Context applicationContext, String name) {
        a_4 = applicationContext;
        b_4 = name;
        apiKey = readSetting(applicationContext, "google_api_key");
        projectId = readSetting(applicationContext, "project_id");
        storageBucket = readSetting(applicationContext, "google_storage_bucket");
    }

    private static String readSetting(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    /** Records the application Context for processes where it can't be looked up. */
    public static synchronized void initializeApp(Context context) {
        // Only records the Context; Firebase's initializeApp also builds the default app from
        // resources and returns it.
        initialisedContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The running application's Context, or null outside an app process. */
    public static synchronized Context applicationOrNull() {
        Context current = null;
        try {
            current = ActivityThread.currentApplication();
        } catch (Throwable ignored) {
            // Not inside an app process.
        }
        return current != null ? current : initialisedContext;
    }

    /** getInstance(): the default app. */
    public static synchronized h_2 c() {
        Context application = applicationOrNull();
        if (application == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process. "
                    + "Make sure to call FirebaseApp.initializeApp(Context) first.");
        }
        // Unlike Firebase, the default app is made here on first use without initializeApp, and
        // replaced when the application Context changes.
        if (defaultApp == null || defaultApp.a_4 != application) {
            defaultApp = new h_2(application, DEFAULT_APP_NAME);
        }
        return defaultApp;
    }

    /** checkNotDeleted(): stand-in apps are never deleted, so this always passes. */
    public void a() {
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getStorageBucket() {
        return storageBucket;
    }
}
