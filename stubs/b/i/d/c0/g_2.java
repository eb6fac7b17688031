// Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId).
package b.i.d.c0;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import b.i.d.h_2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * The app instance's id: 16 random bytes (22 url-safe base64 characters) made once and kept in
 * the app's private preferences file firebase_iid_stand_in. The token is derived from the id.
 */
public class g_2 {

    private static g_2 instance;

    private final h_2 app;
    private final String id;

    private g_2(h_2 app) {
        this.app = app;
        SharedPreferences prefs = app.a_4.getSharedPreferences("firebase_iid_stand_in", Context.MODE_PRIVATE);
        String stored = prefs.getString("id", null);
        if (stored == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            stored = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            prefs.edit().putString("id", stored).apply();
        }
        this.id = stored;
    }

    /** getInstance(). */
    public static synchronized g_2 f() {
        h_2 app = h_2.c();
        if (instance == null || instance.app != app) {
            instance = new g_2(app);
        }
        return instance;
    }

    /** getId(). */
    public String c0() {
        return id;
    }

    /** The messaging token for this instance. */
    public String a(boolean refresh) {
        // The token is computed locally from the id and project id, so every call gives the same
        // token and refresh is ignored; Firebase Instance ID gets its tokens from the server
        // instead.
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256")
                    .digest((id + "/" + app.getProjectId()).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return id + ":" + Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
