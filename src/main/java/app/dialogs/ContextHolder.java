/*
 * Pairs an Android Context with a Listener passed in at construction; both fields stay public and
 * can be reassigned later.
 */
package app.dialogs;

import android.content.Context;

public class ContextHolder {

    public static final String TAG = "b";

    public Context context;
    public Listener listener;

    public ContextHolder ( final Context context, final Listener listener ) {

        super ();

        this.context = context;
        this.listener = listener;

    }

    public interface Listener {

    }

}
