package app.dialogs;

import android.view.View;

import d.b.c.h_2;

/**
 * Finishes the activity on click and dismisses no dialog itself.
 */
public final class FinishActivityListener implements View.OnClickListener {
    public final h_2 activity;

    public FinishActivityListener(h_2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
