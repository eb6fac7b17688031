// Stand-in for Play Core (internal helper that enables a component, placed here by the shrinker).
package b.i.b.c;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/**
 * Component state helper.
 */
public class a {

    /**
     * Sets the component's enabled state when it differs. Like the platform, an activity the
     * manifest doesn't declare is an error (IllegalArgumentException).
     */
    public static void F(PackageManager pm, ComponentName component, int state) {
        try {
            pm.getActivityInfo(component, PackageManager.MATCH_DISABLED_COMPONENTS);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException("Unknown component: " + component, e);
        }
        if (pm.getComponentEnabledSetting(component) != state) {
            pm.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP);
        }
    }
}
