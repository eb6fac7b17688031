/*
 * Lets a view start a referral share; the handler keeps nothing but the two references fixed at
 * construction, so every click shares with the same activity and preferences.
 */
package app.dialogs;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

/**
 * On each click, passes the activity and preferences captured at construction to
 * ReferralShare.shareReferral.
 */
public final class ShareReferralListener implements View.OnClickListener {
    public final Activity activity;
    public final SharedPreferences preferences;

    public ShareReferralListener(Activity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }


    @Override
    public void onClick(View view) {
        ReferralShare.shareReferral(activity, preferences);
    }
}
