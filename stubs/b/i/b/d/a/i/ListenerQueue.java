// Stand-in for Play Core (internal listener queue of a task, com.google.android.play.core.tasks).
package b.i.b.d.a.i;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners waiting for a task; flushing calls each once and empties the queue.
 */
public final class ListenerQueue<T> {
    private final List<CompletionListener<T>> mWaiting = new ArrayList<>();

    /** Adds a listener. */
    public void a(CompletionListener<T> listener) {
        synchronized (mWaiting) {
            mWaiting.add(listener);
        }
    }

    void flush(r<T> task) {
        List<CompletionListener<T>> due;
        synchronized (mWaiting) {
            due = new ArrayList<>(mWaiting);
            mWaiting.clear();
        }
        for (CompletionListener<T> listener : due) {
            listener.onComplete(task);
        }
    }
}
