// Stand-in for Google Mobile Ads SDK (OnUserEarnedRewardListener, com.google.android.gms.ads).
package b.i.b.b.a;

/**
 * Told when the user has earned the reward of a rewarded ad.
 */
public interface o {
    /** onUserEarnedReward. */
    void a();
}
