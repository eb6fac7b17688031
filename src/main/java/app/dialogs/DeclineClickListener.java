package app.dialogs;

import android.app.Dialog;
import android.view.View;

import app.ui.callback.ChoiceCallback;
import app.topics.ChoiceHandler;

/**
 * Dismisses the dialog, then reports false. callback must be a ChoiceHandler, or the click throws
 * ClassCastException.
 */
public final class DeclineClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final ChoiceCallback callback;

    public DeclineClickListener(Dialog dialog, ChoiceCallback callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((ChoiceHandler) callback).onChoice(false);
    }
}
