// Stand-in for Glide's RequestManagerTreeNode (com.bumptech.glide.manager.RequestManagerTreeNode).
package b.e.a.n;

/** Gives a request manager's place among nested fragments; not walked here. */
public interface m {
}
