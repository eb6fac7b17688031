// Stand-in for Play Core in-app review (com.google.android.play.core.review.ReviewInfo).
package com.google.android.play.core.review;

import android.app.PendingIntent;

/**
 * What a review request hands back to start the review flow with.
 */
public abstract class ReviewInfo {

    /** The confirmation the wrapper activity launches, or null when there is nothing to confirm. */
    public abstract PendingIntent a();
}
