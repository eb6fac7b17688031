// Stand-in for Glide's Lifecycle (com.bumptech.glide.manager.Lifecycle).
package b.e.a.n;

/** The lifecycle a request manager follows. Requests here finish at once, so nothing listens to it. */
public interface h_2 {
}
