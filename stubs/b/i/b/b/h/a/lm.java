// Stand-in for Google Mobile Ads SDK (internal ad request parcel factory).
package b.i.b.b.h.a;

import android.content.Context;

/**
 * Turns a request into the parcel an ad loader takes.
 */
public class lm {
    public static final lm a = new lm();

    public AdRequestParcel a(Context context, vp request) {
        return new AdRequestParcel(context.getPackageName(), request.testDeviceIds);
    }
}
