// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.IdpResponse).
package b.g.a.a;

import android.content.Intent;

import java.io.Serializable;

public class g_2 implements Serializable {

    /** The result extra the sign-in screen returns. */
    public static final String EXTRA_IDP_RESPONSE = "extra_idp_response";

    private final String providerId;
    private final String email;

    public g_2(String providerId, String email) {
        this.providerId = providerId;
        this.email = email;
    }

    /** fromResultIntent: the response in the result, or null. */
    public static g_2 b(Intent data) {
        if (data == null) {
            return null;
        }
        // The response travels as a Serializable extra here, while the library's IdpResponse is
        // Parcelable.
        Object response = data.getSerializableExtra(EXTRA_IDP_RESPONSE);
        return response instanceof g_2 ? (g_2) response : null;
    }

    public String getProviderType() {
        return providerId;
    }

    public String getEmail() {
        return email;
    }
}
