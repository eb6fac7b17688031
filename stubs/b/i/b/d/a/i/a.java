// Stand-in for Play Core (OnCompleteListener, com.google.android.play.core.tasks).
package b.i.b.d.a.i;

/**
 * Told when a task completes, successfully or not.
 */
public interface a<T> {
    void a(r<T> task);
}
