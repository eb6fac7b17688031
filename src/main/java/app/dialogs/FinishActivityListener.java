/*
 * Click listener that finishes the held activity without dismissing any dialog; showSummaryDialog
 * attaches it to its finish button.
 */
package app.dialogs;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class FinishActivityListener implements View.OnClickListener {
    public final AppCompatActivity activity;

    public FinishActivityListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
