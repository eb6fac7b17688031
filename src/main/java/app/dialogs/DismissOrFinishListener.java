/*
 * Click listener that always dismisses the dialog and, when keepActivityOpen is false, then
 * finishes the activity. The dialog is dismissed first in both branches, so it is not left
 * attached to a finishing activity.
 */
package app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissOrFinishListener implements View.OnClickListener  {
    public final boolean keepActivityOpen;
    public final Dialog dialog;
    public final Activity activity;

    public DismissOrFinishListener(boolean keepActivityOpen, Dialog dialog, Activity activity) {
        this.keepActivityOpen = keepActivityOpen;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(keepActivityOpen) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            activity.finish();
        }
    }
}
