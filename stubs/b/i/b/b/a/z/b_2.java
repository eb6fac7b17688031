// Stand-in for Google Mobile Ads SDK (InterstitialAdLoadCallback, com.google.android.gms.ads.interstitial).
package b.i.b.b.a.z;

import b.i.b.b.a.l;

/**
 * Load callback of an interstitial. Both onAdLoaded shapes exist: the loader calls b(a), which by
 * default hands the ad on to b(Object).
 */
public abstract class b_2 {

    public b_2() {
    }

    /** onAdFailedToLoad. */
    public void a(l error) {
    }

    /** onAdLoaded, untyped. */
    public void b(Object ad) {
    }

    /** onAdLoaded. */
    public void b(a ad) {
        b((Object) ad);
    }
}
