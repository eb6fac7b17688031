// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.ui.HelperActivityBase).
package b.g.a.a.k;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import b.g.a.a.j.a.b_2;

public class c_2 {

    /** The intent extra holding the flow parameters. */
    public static final String EXTRA_FLOW_PARAMS = "extra_flow_params";

    /** createBaseIntent. */
    public static Intent Q(Context context, Class<? extends Activity> target, b_2 flowParams) {
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }
        if (flowParams == null) {
            throw new NullPointerException("flowParams cannot be null");
        }
        // Unlike FirebaseUI, this stub doesn't set the intent's extras class loader.
        return new Intent(context, target).putExtra(EXTRA_FLOW_PARAMS, flowParams);
    }
}
