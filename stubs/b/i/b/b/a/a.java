// Stand-in for Google Mobile Ads SDK (AdError, com.google.android.gms.ads).
package b.i.b.b.a;

/**
 * An ad error: code, message and domain.
 */
public class a {
    public static final String SDK_DOMAIN = "com.google.android.gms.ads";

    public final int code;
    /** The message (never null). */
    public final String b_4;
    public final String domain;

    public a(int code, String message, String domain) {
        this.code = code;
        this.b_4 = message == null ? "" : message;
        this.domain = domain;
    }

    /** getMessage. */
    public String b() {
        return b_4;
    }

    @Override
    public String toString() {
        return "AdError{code=" + code + ", message=" + b_4 + ", domain=" + domain + "}";
    }
}
