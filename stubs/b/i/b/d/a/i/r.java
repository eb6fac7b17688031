// Stand-in for Play Core (Task implementation, com.google.android.play.core.tasks).
package b.i.b.d.a.i;

import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

/**
 * A task completed by its n. Listeners queued in b are called when it completes; e() calls them
 * at once when it already has.
 */
public class r<T> extends Task<T> {
    /** The listeners waiting for completion. */
    public final ListenerQueue<T> b = new ListenerQueue<>();
    private final Object mLock = new Object();
    private boolean mComplete;
    private T mResult;
    private Exception mException;

    boolean complete(T result, Exception exception) {
        synchronized (mLock) {
            if (mComplete) {
                return false;
            }
            mComplete = true;
            mResult = result;
            mException = exception;
        }
        b.flush(this);
        return true;
    }

    /** Calls the queued listeners if the task has completed. */
    public void e() {
        synchronized (mLock) {
            if (!mComplete) {
                return;
            }
        }
        b.flush(this);
    }

    /** getResult: the result; throws if the task failed or hasn't completed. */
    public T f() {
        synchronized (mLock) {
            if (!mComplete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (mException != null) {
                throw new RuntimeException(mException);
            }
            return mResult;
        }
    }

    /** isSuccessful. */
    public boolean g() {
        synchronized (mLock) {
            return mComplete && mException == null;
        }
    }

    private Exception failure() {
        synchronized (mLock) {
            return mException;
        }
    }

    @Override
    public Task<T> addOnSuccessListener(final OnSuccessListener<? super T> listener) {
        b.a(new g_2<T>(e_2.a, new a<T>() {
            @Override
            public void a(r<T> task) {
                if (task.g()) {
                    listener.onSuccess(task.f());
                }
            }
        }));
        e();
        return this;
    }

    @Override
    public Task<T> addOnFailureListener(final OnFailureListener listener) {
        b.a(new g_2<T>(e_2.a, new a<T>() {
            @Override
            public void a(r<T> task) {
                if (!task.g()) {
                    listener.onFailure(task.failure());
                }
            }
        }));
        e();
        return this;
    }
}
