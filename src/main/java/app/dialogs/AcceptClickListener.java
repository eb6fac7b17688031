/*
 * Click listener for an accept button: it dismisses the dialog first and only then calls
 * callback.onChoice(true), so the choice is always reported after the dismiss call.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import app.ui.callback.ChoiceCallback;

/**
 * Dismisses the dialog, then reports true.
 */
public final class AcceptClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ChoiceCallback callback;

    public AcceptClickListener(Dialog dialog, ChoiceCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        callback.onChoice(true);
    }
}
