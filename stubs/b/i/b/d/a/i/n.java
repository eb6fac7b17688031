// Stand-in for Play Core (TaskCompletionSource, com.google.android.play.core.tasks).
package b.i.b.d.a.i;

/**
 * Completes its task: once, with a result or an exception.
 */
public class n<T> {
    /** The task this source completes. */
    public final r<T> a = new r<>();

    public n() {
    }

    /** Returns false when the task had already completed. */
    public boolean setResult(T result) {
        // Completing twice returns false here; Play Core's setResult throws instead.
        return a.complete(result, null);
    }

    /** Returns false when the task had already completed. */
    public boolean setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        return a.complete(null, e);
    }
}
