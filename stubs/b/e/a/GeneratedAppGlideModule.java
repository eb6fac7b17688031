// Stand-in for Glide's GeneratedAppGlideModule (com.bumptech.glide.GeneratedAppGlideModule).
package b.e.a;

import b.e.a.n.RequestManagerFactory;

/**
 * Base of the class a Glide build generates from the app's module (loaded by name in c_2). It wraps the app's
 * module and may name the factory of the app's request managers.
 */
public abstract class GeneratedAppGlideModule extends b.e.a.o.a {
    /** The app's request-manager factory, or null for plain request managers. */
    public RequestManagerFactory getRequestManagerFactory() {
        return null;
    }
}
