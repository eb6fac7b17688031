// Stand-in for Glide's ModelLoader (com.bumptech.glide.load.model.ModelLoader).
package b.e.a.m.v;

import java.io.IOException;

/** Turns a model (e.g. a storage reference) into data (e.g. an InputStream). May block. */
public interface ModelLoader<M, D> {
    /**
     * Opens directly; Glide builds LoadData instead.
     */
    D open(M model) throws IOException;
}
