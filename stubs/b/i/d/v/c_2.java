// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks.PendingDynamicLinkData).
package b.i.d.v;

public class c_2 {

    public final b.i.d.v.e.a a;

    public c_2(b.i.d.v.e.a data) {
        this.a = data;
    }
}
