// Stand-in for Play Core (internal listener a task's queue holds, com.google.android.play.core.tasks).
package b.i.b.d.a.i;

/**
 * A listener waiting in a task's queue; called once the task has completed.
 */
public interface CompletionListener<T> {
    void onComplete(r<T> task);
}
