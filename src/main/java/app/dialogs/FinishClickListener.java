package app.dialogs;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener{
    public final d.b.c.h_2 activity;

    public FinishClickListener(d.b.c.h_2 activity){
        this.activity = activity;

    }

    /**
     * Finishes the activity on any click, whichever view was clicked.
     */
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
