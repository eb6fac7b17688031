// Stand-in for Glide's RequestManagerRetriever.RequestManagerFactory (com.bumptech.glide.manager).
package b.e.a.n;

import android.content.Context;

import b.e.a.c_2;
import b.e.a.i_2;

/** Creates the request managers Glide hands out; an app's generated module supplies its own. */
public interface RequestManagerFactory {
    i_2 build(c_2 glide, h_2 lifecycle, m treeNode, Context context);
}
