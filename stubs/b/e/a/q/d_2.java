// Stand-in for Glide's RequestListener (com.bumptech.glide.request.RequestListener).
package b.e.a.q;

/** Told when a load ends; returning true means the listener handled the result and the view is left alone. */
public interface d_2<R> {
    boolean onLoadFailed(Exception e, Object model);

    boolean onResourceReady(R resource, Object model);
}
