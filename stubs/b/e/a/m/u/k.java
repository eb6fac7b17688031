// Stand-in for Glide's DiskCacheStrategy (com.bumptech.glide.load.engine.DiskCacheStrategy).
package b.e.a.m.u;

/** Which data a load would keep on disk. There is no disk cache here, so it is only recorded. */
public abstract class k {
}
