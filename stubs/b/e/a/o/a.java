// Stand-in for Glide's AppGlideModule (com.bumptech.glide.module.AppGlideModule).
package b.e.a.o;

import android.content.Context;

import b.e.a.c_2;
import b.e.a.g_2;

/** An app's Glide set-up; Glide calls registerComponents once when it is first built. */
public abstract class a {
    /**
     * No applyOptions or manifest-parsing switch here, unlike Glide.
     */
    public a() {
    }

    public void registerComponents(Context context, c_2 glide, g_2 registry) {
    }
}
