// Stand-in for Firebase Auth (com.google.firebase.auth.internal.zzx, the FirebaseUser implementation).
package b.i.d.q;

import android.net.Uri;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class SignedInUser extends s {

    private final String uid;
    private final String displayName;
    private final String email;
    private final Uri photoUrl;
    private final String phoneNumber;

    public SignedInUser(String uid, String displayName, String email, Uri photoUrl, String phoneNumber) {
        if (uid == null || uid.isEmpty()) {
            throw new IllegalArgumentException("uid must not be empty");
        }
        this.uid = uid;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
        this.phoneNumber = phoneNumber;
    }

    /**
     * The user of an email address: the uid is the first 28 hex digits of the SHA-256 of the
     * lower-cased address, the name is the part before '@'.
     */
    public static SignedInUser forEmail(String address) {
        String email = address.trim();
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("SHA-256")
                    .digest(email.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        // Firebase Auth assigns uids on its server; here the same address, whatever its case,
        // always yields the same 28-character uid.
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            uid.append(String.format(Locale.ROOT, "%02x", digest[i] & 0xff));
        }
        int at = email.indexOf('@');
        String name = at > 0 ? email.substring(0, at) : email;
        return new SignedInUser(uid.toString(), name, email, null, null);
    }

    @Override
    public String Y() {
        return uid;
    }

    @Override
    public String S() {
        return displayName;
    }

    @Override
    public String T() {
        return email;
    }

    @Override
    public Uri W() {
        return photoUrl;
    }

    @Override
    public String V() {
        return phoneNumber;
    }
}
