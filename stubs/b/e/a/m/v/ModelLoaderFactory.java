// Stand-in for Glide's ModelLoaderFactory (com.bumptech.glide.load.model.ModelLoaderFactory).
package b.e.a.m.v;

/** Registered in the Registry for a model class and a data class; builds the loader. */
public interface ModelLoaderFactory<M, D> {
    /**
     * Takes no MultiModelLoaderFactory, unlike Glide.
     */
    ModelLoader<M, D> build();
}
