// Stand-in for Google Play services base (Preconditions and logging helpers, com.google.android.gms.common).
package b.i.b.b.c;

import android.util.Log;

/**
 * Static checks and logging used by the ads code.
 */
public class a {

    /** checkNotNull: throws NullPointerException with the message when ref is null. */
    public static <T> T j(T ref, Object message) {
        if (ref == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return ref;
    }

    /** Logs an error with its cause; never throws. */
    public static void V2(String message, Throwable cause) {
        Log.e("Ads", String.valueOf(message), cause);
    }
}
