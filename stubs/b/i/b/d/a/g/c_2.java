// Stand-in for Play Core in-app review (ReviewManager implementation).
package b.i.b.d.a.g;

import android.os.Handler;
import android.os.Looper;

import b.i.b.d.a.i.r;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Review manager: requests the review flow through its client; b_4 is the main-thread handler
 * the flow's result receiver answers on.
 */
public class c_2 {
    public final Handler b_4 = new Handler(Looper.getMainLooper());
    private final h_2 mClient;

    public c_2(h_2 client) {
        mClient = client;
    }

    /** requestReviewFlow. */
    public r<ReviewInfo> a() {
        return mClient.requestReviewFlow();
    }
}
