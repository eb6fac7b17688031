// Stand-in for Google Mobile Ads SDK (AdRequest and AdRequest.Builder, com.google.android.gms.ads).
package b.i.b.b.a;

import b.i.b.b.h.a.up;
import b.i.b.b.h.a.vp;

/**
 * AdRequest: carries the data its builder collected.
 */
public class f_2 {
    public final vp requestData;

    public f_2(a builder) {
        this.requestData = new vp(builder.builderData);
    }

    /** AdRequest.Builder. */
    public static class a {
        public final up builderData = new up();

        public a() {
        }
    }
}
