// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseUser).
package b.i.d.q;

import android.net.Uri;

public abstract class s {

    /** getUid(): non-null, usable as a database key. */
    public abstract String Y();

    /** getDisplayName(). */
    public abstract String S();

    /** getEmail(). */
    public abstract String T();

    /** getPhotoUrl(). */
    public abstract Uri W();

    /** getPhoneNumber(). */
    public abstract String V();
}
