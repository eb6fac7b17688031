// Stand-in for Glide's RequestManager (com.bumptech.glide.RequestManager).
package b.e.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import b.e.a.q.e_2;

/** Creates request builders that start from this manager's default options. */
public class i_2 {
    /** Options that decode to a Bitmap (used by asBitmap). */
    public static final e_2 x = (e_2) new e_2().f(Bitmap.class).j();

    public final c_2 m;
    public final Context n;
    e_2 defaultOptions;

    /**
     * lifecycle and treeNode are ignored; Glide's manager registers with the lifecycle to pause,
     * resume and clear its requests.
     */
    public i_2(c_2 glide, b.e.a.n.h_2 lifecycle, b.e.a.n.m treeNode, Context context) {
        this.m = glide;
        this.n = context;
        r(new e_2());
    }

    /** as: a builder whose result is of the given class. */
    public <R> h_2<R> k(Class<R> resourceClass) {
        return new h_2<>(m, this, resourceClass, n);
    }

    /** asBitmap. */
    public h_2<Bitmap> l() {
        return k(Bitmap.class).C_2(x);
    }

    /** asDrawable. */
    public h_2<Drawable> m() {
        return k(Drawable.class);
    }

    /** load(String): a drawable request for a path or uri. */
    public h_2<Drawable> o(String string) {
        return m().J(string);
    }

    /** setRequestOptions: a locked copy becomes the default for new builders. */
    public void r(e_2 requestOptions) {
        defaultOptions = (e_2) requestOptions.e_3().b();
    }
}
