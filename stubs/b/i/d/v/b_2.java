// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.FirebaseDynamicLinks).
package b.i.d.v;

import android.content.Intent;

import b.i.b.b.l.j_2;
import b.i.d.v.e.l;

public abstract class b_2 {

    /** getInstance(): the links of the default app. */
    public static b_2 c() {
        return l.getInstance();
    }

    /** createDynamicLink(): a new builder. */
    public abstract a a();

    /** getDynamicLink(intent): the link the intent was opened with, or a null result. */
    public abstract j_2<c_2> b(Intent intent);
}
