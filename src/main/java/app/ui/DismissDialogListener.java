/*
 * Dialog click handler that dismisses the dialog whose button was pressed, whichever button it
 * was.
 */
package app.ui;

import android.content.DialogInterface;

import com.lorvevel.memoneet.HomeBottomNavigationActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(HomeBottomNavigationActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
