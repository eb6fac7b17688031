// Stand-in for Glide's Transformation (com.bumptech.glide.load.Transformation).
package b.e.a.m;

/** Changes a decoded resource, e.g. crops a bitmap; returns the changed resource. */
public interface s<T> {
    /**
     * Takes only the resource, not Glide's context and size.
     */
    T transform(T resource);
}
