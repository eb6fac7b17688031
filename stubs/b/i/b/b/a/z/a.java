// Stand-in for Google Mobile Ads SDK (InterstitialAd, com.google.android.gms.ads.interstitial).
package b.i.b.b.a.z;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import b.i.b.b.a.f_2;
import b.i.b.b.a.k;
import b.i.b.b.a.l;

import java.util.Objects;

/**
 * Interstitial ad. A load answers later on the main thread; an ad can be shown once, and showing
 * reports "shown" and then "dismissed" to its full-screen callback, also on the main thread.
 */
public abstract class a {

    /** setFullScreenContentCallback. */
    public abstract void b(k callback);

    /** show. */
    public abstract void d(Activity activity);

    /** load: hands the ad to callback.b(ad) on success, callback.a(error) on failure. */
    public static void a(Context context, String adUnitId, f_2 request, final b_2 callback) {
        Objects.requireNonNull(context, "Context cannot be null.");
        Objects.requireNonNull(adUnitId, "AdUnitId cannot be null.");
        Objects.requireNonNull(request, "AdRequest cannot be null.");
        Objects.requireNonNull(callback, "LoadCallback cannot be null.");
        // Any non-blank unit id succeeds here without a network request, while the SDK fetches an
        // ad and can also fail for reasons such as no fill.
        final boolean validUnit = !TextUtils.isEmpty(adUnitId.trim());
        final String unit = adUnitId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (validUnit) {
                    callback.b(new PlaceholderInterstitial(unit));
                } else {
                    callback.a(new l(l.ERROR_CODE_INVALID_REQUEST, "Invalid request: the ad unit id is empty.",
                            b.i.b.b.a.a.SDK_DOMAIN));
                }
            }
        });
    }

    /** The loaded ad: no window of its own, only the callbacks a shown ad gives. */
    private static final class PlaceholderInterstitial extends a {
        private final String mAdUnitId;
        private k mCallback;
        private boolean mShown;

        PlaceholderInterstitial(String adUnitId) {
            mAdUnitId = adUnitId;
        }

        @Override
        public void b(k callback) {
            mCallback = callback;
        }

        @Override
        public void d(Activity activity) {
            final k callback = mCallback;
            Handler main = new Handler(Looper.getMainLooper());
            final String problem;
            if (activity == null) {
                problem = "The ad can't be shown without an activity.";
            } else if (activity.isFinishing() || activity.isDestroyed()) {
                problem = "The ad can't be shown while the activity is finishing.";
            } else if (mShown) {
                problem = "The ad has already been shown.";
            } else {
                problem = null;
            }
            if (problem != null) {
                Log.w("Ads", "Interstitial " + mAdUnitId + ": " + problem);
                if (callback != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.b(new b.i.b.b.a.a(1, problem, b.i.b.b.a.a.SDK_DOMAIN));
                        }
                    });
                }
                return;
            }
            // Nothing is drawn: "shown" and "dismissed" are posted back to back, whereas the SDK
            // reports dismissal only when the user closes the ad.
            mShown = true;
            Log.i("Ads", "Interstitial " + mAdUnitId + " shown (stand-in).");
            if (callback != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.c();
                    }
                });
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a();
                    }
                });
            }
        }
    }
}
