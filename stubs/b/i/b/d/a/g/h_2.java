// Stand-in for Play Core in-app review (internal review service client).
package b.i.b.d.a.g;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b.i.b.d.a.i.n;
import b.i.b.d.a.i.r;

import com.google.android.play.core.review.ReviewInfo;

/**
 * Review service client. There is no store to rate in, so a request answers (on the main thread)
 * with a ReviewInfo that has no confirmation to show.
 */
public class h_2 {
    private final String mPackageName;

    public h_2(Context context) {
        mPackageName = context.getPackageName();
    }

    /** requestReviewFlow. */
    public r<ReviewInfo> requestReviewFlow() {
        final n<ReviewInfo> source = new n<>();
        // Always succeeds without contacting the Play Store, whereas Play Core's request can fail;
        // the result arrives via the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                source.setResult(new LocalReviewInfo(mPackageName));
            }
        });
        return source.a;
    }

    private static final class LocalReviewInfo extends ReviewInfo {
        private final String mForPackage;

        LocalReviewInfo(String forPackage) {
            mForPackage = forPackage;
        }

        @Override
        public PendingIntent a() {
            return null;
        }

        @Override
        public String toString() {
            return "ReviewInfo{" + mForPackage + "}";
        }
    }
}
