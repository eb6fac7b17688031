// Stand-in for Glide's Key (com.bumptech.glide.load.Key).
package b.e.a.m;

/** Identifies a load's source version (a request's signature). */
public interface m {
}
