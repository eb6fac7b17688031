// Stand-in for Google Mobile Ads SDK (LoadAdError, com.google.android.gms.ads).
package b.i.b.b.a;

/**
 * The error handed to a load callback when an ad can't be loaded.
 */
public class l extends a {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public l(int code, String message, String domain) {
        super(code, message, domain);
    }
}
