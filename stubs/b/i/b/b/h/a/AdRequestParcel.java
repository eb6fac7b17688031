// Stand-in for Google Mobile Ads SDK (internal ad request parcel, built by lm).
package b.i.b.b.h.a;

import java.util.Set;

/**
 * The request as sent to the ad loader: the requesting app and the request's data.
 */
public final class AdRequestParcel {
    public final String packageName;
    public final Set<String> testDeviceIds;

    AdRequestParcel(String packageName, Set<String> testDeviceIds) {
        this.packageName = packageName;
        this.testDeviceIds = testDeviceIds;
    }
}
