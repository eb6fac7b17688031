// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.util.Preconditions).
package b.g.a.a;

public final class h_2 {

    private h_2() {
    }

    /** checkNotNull. */
    public static <T> T c(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
