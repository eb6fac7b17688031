// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.internal.ShortDynamicLinkImpl).
package b.i.d.v.e;

import android.net.Uri;

import b.i.d.v.d_2;

public class ShortDynamicLinkImpl implements d_2 {

    private final Uri shortLink;
    private final Uri longLink;

    public ShortDynamicLinkImpl(Uri shortLink, Uri longLink) {
        this.shortLink = shortLink;
        this.longLink = longLink;
    }

    @Override
    public Uri x() {
        return shortLink;
    }

    /**
     * Derived locally; Firebase returns the service's preview link.
     */
    public Uri getPreviewLink() {
        return longLink.buildUpon().appendQueryParameter("d", "1").build();
    }
}
