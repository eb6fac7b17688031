// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.ShortDynamicLink).
package b.i.d.v;

import android.net.Uri;

public interface d_2 {

    /** getShortLink(). */
    Uri x();
}
