/*
 * Handles the answer to a review-info request so the practice summary follows on both paths. When
 * task.g() is true, it starts PlayCoreDialogWrapperActivity with the review info's intent, the
 * activity's system UI flags and a result receiver built around a fresh completion source. It then
 * attaches a ReviewSuccessListener to that source, which shows the summary when notified. On the
 * other path it logs and shows the summary at once, using the same stored text and counts.
 */
package app.dialogs;

import android.content.Intent;
import android.util.Log;

import b.i.b.d.a.i.r;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;

import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Carries the summary values so the same summary dialog can be shown on either branch. activity is
 * an AppCompatActivity because showSummaryDialog takes one.
 */
public final class ReviewRequestListener implements b.i.b.d.a.i.a<ReviewInfo> {
    public final b.i.b.d.a.g.c_2 reviewManager;
    public final AppCompatActivity activity;
    public final String summaryText;
    public final int correctCount;
    public final int wrongCount;

    public ReviewRequestListener(b.i.b.d.a.g.c_2 reviewManager, AppCompatActivity activity, String summaryText, int correctCount, int wrongCount) {
        this.reviewManager = reviewManager;
        this.activity = activity;
        this.summaryText = summaryText;
        this.correctCount = correctCount;
        this.wrongCount = wrongCount;
    }

    // Launches the in-app review flow; the summary is shown once it finishes or if the request failed
    @Override
    public void a(r<ReviewInfo> task) {
        if (task.g()) {
            ReviewInfo reviewInfo = task.f();
            // Fails fast with a NullPointerException before any intent is built if reviewManager
            // is null.
            Objects.requireNonNull(reviewManager);
            Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
            intent.putExtra("confirmation_intent", reviewInfo.a());
            intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
            // The completion source is created before the intent because the result receiver needs
            // it, and the same instance later receives successListener.
            b.i.b.d.a.i.n completionSource = new b.i.b.d.a.i.n<>();
            intent.putExtra("result_receiver", new b.i.b.d.a.g.b_2(reviewManager.b_4, completionSource));
            // The review activity is started first; the listener is then registered on
            // completionSource.a.
            activity.startActivity(intent);
            ReviewSuccessListener successListener = new ReviewSuccessListener(this);
            Objects.requireNonNull(completionSource.a);
            completionSource.a.b.a(new b.i.b.d.a.i.g_2<>(b.i.b.d.a.i.e_2.a, successListener));
            completionSource.a.e();
        } else {
            Log.e(DialogHelper.TAG, "Review Failed");
            DialogHelper.showSummaryDialog(activity, summaryText, correctCount, wrongCount);
        }
    }
}
