// Stand-in for AndroidX AppCompat (androidx.appcompat.app.AlertDialog, obfuscated name).
package d.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

/** An alert dialog over the framework's AlertDialog. */
public class g_2 extends AlertDialog {

    protected g_2(Context context) {
        super(context);
    }

    /** AlertDialog.Builder. */
    public static class a {
        /** The params being built. */
        public final AlertController.b_2 a;

        public a(Context context) {
            a = new AlertController.b_2(context);
        }

        /** create: builds the dialog from the params. */
        public g_2 a() {
            AlertController.b_2 params = a;
            g_2 dialog = new g_2(params.getContext());
            if (params.d != null) {
                dialog.setTitle(params.d);
            }
            if (params.f != null) {
                dialog.setMessage(params.f);
            }
            if (params.o != null) {
                dialog.setView(params.o);
            }
            if (params.g != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.g, params.h);
            }
            if (params.i != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.i, params.j);
            }
            // Only the title, message, view and positive and negative buttons carry over;
            // AppCompat's create also applies the neutral button, list items and cancelable flag.
            return dialog;
        }
    }
}
