// Stand-in for Google Mobile Ads SDK (RewardedAdLoadCallback, com.google.android.gms.ads.rewarded).
package b.i.b.b.a.d0;

import b.i.b.b.a.l;

/**
 * Load callback of a rewarded ad; b(Object) receives the loaded ad (an a).
 */
public abstract class b_2 {

    public b_2() {
    }

    /** onAdFailedToLoad. */
    public void a(l error) {
    }

    /** onAdLoaded. */
    public void b(Object ad) {
    }
}
