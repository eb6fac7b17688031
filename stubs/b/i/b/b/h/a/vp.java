// Stand-in for Google Mobile Ads SDK (internal AdRequest data).
package b.i.b.b.h.a;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * An ad request's data, copied from its builder.
 */
public class vp {
    public final Set<String> testDeviceIds;

    public vp(up builder) {
        this.testDeviceIds = Collections.unmodifiableSet(new HashSet<>(builder.d));
    }
}
