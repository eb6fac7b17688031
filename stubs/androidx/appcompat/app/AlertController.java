// Stand-in for AndroidX AppCompat (androidx.appcompat.app.AlertController).
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    /**
     * No instance can be made here; AppCompat's constructor takes a context, dialog and window.
     */
    private AlertController() {
    }

    /** AlertParams: what the builder (d.b.c.g_2.a) collects for the dialog. */
    public static class b_2 {
        private final Context mContext;

        /** Title. */
        public CharSequence d;
        /** Message. */
        public CharSequence f;
        /** Positive button text and listener. */
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        /** Negative button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Custom content view. */
        public View o;

        public b_2(Context context) {
            mContext = context;
        }

        public Context getContext() {
            return mContext;
        }
    }
}
