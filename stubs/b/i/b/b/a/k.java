// Stand-in for Google Mobile Ads SDK (FullScreenContentCallback, com.google.android.gms.ads).
package b.i.b.b.a;

/**
 * Callbacks of a full-screen ad; every one is a no-op until overridden.
 */
public abstract class k {

    public k() {
    }

    /** onAdDismissedFullScreenContent. */
    public void a() {
    }

    /** onAdFailedToShowFullScreenContent. */
    public void b(a adError) {
    }

    /** onAdShowedFullScreenContent. */
    public void c() {
    }
}
