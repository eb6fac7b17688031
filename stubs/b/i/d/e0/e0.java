// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.RemoteMessage).
package b.i.d.e0;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** A message from its bundle: the sender ("from"), data entries and notification keys (gcm.n.*). */
public class e0 {

    public final Bundle m;

    public e0(Bundle bundle) {
        this.m = bundle;
    }

    /** getData(): the string entries that aren't message metadata. */
    public Map<String, String> S() {
        Map<String, String> data = new HashMap<>();
        for (String key : m.keySet()) {
            Object value = m.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                data.put(key, (String) value);
            }
        }
        return Collections.unmodifiableMap(data);
    }

    /** getNotification(): null unless the bundle holds notification keys. */
    public a T() {
        for (String key : m.keySet()) {
            if (key.startsWith("gcm.n.") || key.startsWith("gcm.notification.")) {
                // Only the body is read; Firebase's Notification also carries the title, icon and
                // other gcm.n.* fields.
                String body = m.getString("gcm.n.body");
                return new a(body != null ? body : m.getString("gcm.notification.body"));
            }
        }
        return null;
    }

    /** Notification. */
    public static class a {

        /** The body. */
        public final String a;

        a(String body) {
            this.a = body;
        }
    }
}
