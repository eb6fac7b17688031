// Stand-in for Google Mobile Ads SDK (internal rewarded load-callback adapter).
package b.i.b.b.h.a;

import b.i.b.b.a.d0.b_2;
import b.i.b.b.a.l;

/**
 * Passes a loader's outcome to the app's load callback: the ad on success, an error otherwise.
 */
public class e80 {
    private final b_2 mLoadCallback;
    private final a80 mAd;

    public e80(b_2 loadCallback, a80 ad) {
        mLoadCallback = loadCallback;
        mAd = ad;
    }

    public void onLoaded() {
        mLoadCallback.b(mAd);
    }

    public void onFailed(int code, String message) {
        mLoadCallback.a(new l(code, message, b.i.b.b.a.a.SDK_DOMAIN));
    }
}
