/*
 * Completes the review path: when its a method is called, it logs and shows the summary dialog
 * from the activity, text and counts held by reviewRequest, without looking at the task it
 * receives.
 */
package app.dialogs;

import android.util.Log;

import b.i.b.d.a.i.r;

public class ReviewSuccessListener implements b.i.b.d.a.i.a<Void> {
    public final ReviewRequestListener reviewRequest;

    public ReviewSuccessListener(ReviewRequestListener reviewRequest) {
        this.reviewRequest = reviewRequest;
    }

    @Override
    public void a(r<Void> task) {
        Log.d(DialogHelper.TAG, "Review Success");
        DialogHelper.showSummaryDialog(reviewRequest.activity, reviewRequest.summaryText, reviewRequest.correctCount, reviewRequest.wrongCount);
    }
}
