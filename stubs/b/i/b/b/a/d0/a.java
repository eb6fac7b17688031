// Stand-in for Google Mobile Ads SDK (RewardedAd, com.google.android.gms.ads.rewarded).
package b.i.b.b.a.d0;

import android.app.Activity;

import b.i.b.b.a.o;

/**
 * Rewarded ad; the loaded ad is b.i.b.b.h.a.a80.
 */
public abstract class a {

    /** show: the listener is told when the user has earned the reward. */
    public abstract void a(Activity activity, o rewardListener);
}
