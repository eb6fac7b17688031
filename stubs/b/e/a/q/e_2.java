// Stand-in for Glide's RequestOptions (com.bumptech.glide.request.RequestOptions).
package b.e.a.q;

/** A free-standing set of load options (raw type argument, so subclasses can return the base type). */
public class e_2 extends a<a> {
    public e_2() {
    }
}
