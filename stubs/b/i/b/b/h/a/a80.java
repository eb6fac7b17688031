// Stand-in for Google Mobile Ads SDK (internal rewarded ad, the loaded RewardedAd).
package b.i.b.b.h.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import b.i.b.b.a.l;
import b.i.b.b.a.o;

/**
 * A rewarded ad for one ad unit; it is also the ad handed to the load callback. Its loader answers
 * later on the main thread. Showing it (once) grants the reward on the main thread.
 */
public class a80 extends b.i.b.b.a.d0.a {
    /** The loader. */
    public final r70 a_4;
    /** The application context. */
    public final Context b_4;
    private final String mAdUnitId;
    private boolean mShown;

    public a80(Context context, String adUnitId) {
        Context app = context.getApplicationContext();
        this.b_4 = app != null ? app : context;
        this.mAdUnitId = adUnitId;
        this.a_4 = new r70() {
            @Override
            public void T4(final AdRequestParcel request, final e80 callback) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (request == null || TextUtils.isEmpty(mAdUnitId == null ? null : mAdUnitId.trim())) {
                            callback.onFailed(l.ERROR_CODE_INVALID_REQUEST, "Invalid request: the ad unit id is empty.");
                        } else {
                            callback.onLoaded();
                        }
                    }
                });
            }
        };
    }

    @Override
    public void a(Activity activity, final o rewardListener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Log.w("Ads", "Rewarded " + mAdUnitId + ": the ad can't be shown without a running activity.");
            return;
        }
        if (mShown) {
            Log.w("Ads", "Rewarded " + mAdUnitId + ": the ad has already been shown.");
            return;
        }
        // No ad is displayed and the reward is granted at once, while the SDK grants it only after
        // the user has watched the ad.
        mShown = true;
        Log.i("Ads", "Rewarded " + mAdUnitId + " shown (stand-in); reward earned.");
        if (rewardListener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    rewardListener.a();
                }
            });
        }
    }
}
