// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.internal.DynamicLinkData).
package b.i.d.v.e;

public class a {

    /** The deep link, or null. */
    public final String n;

    public a(String deepLink) {
        this.n = deepLink;
    }
}
