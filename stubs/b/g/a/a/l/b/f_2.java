// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.util.data.ProviderAvailability).
package b.g.a.a.l.b;

public final class f_2 {

    /** IS_GITHUB_AVAILABLE. */
    public static final boolean a = exists("com.firebase.ui.auth.data.remote.GitHubSignInHandler");
    /** IS_TWITTER_AVAILABLE. */
    public static final boolean b = exists("com.twitter.sdk.android.core.identity.TwitterAuthClient");

    private f_2() {
    }

    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
