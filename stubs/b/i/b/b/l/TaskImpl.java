// Stand-in for Google Play services Tasks (the completable task behind TaskCompletionSource).
package b.i.b.b.l;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * A task completed once with a result or an exception. Each listener runs on its executor;
 * activity-scoped listeners run on the main looper.
 */
public final class TaskImpl<TResult> extends j_2<TResult> {

    private final List<Runnable> pendingListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception failure;

    public void setResult(TResult value) {
        complete(value, null);
    }

    public void setException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        complete(null, e);
    }

    private void complete(TResult value, Exception e) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            failure = e;
            toRun = new ArrayList<>(pendingListeners);
            pendingListeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
    }

    /** Runs the dispatch now when complete, else when the task completes. */
    private void whenComplete(Runnable dispatch) {
        synchronized (this) {
            if (!complete) {
                pendingListeners.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }

    private j_2<TResult> addFailure(final Executor executor, final f_2 listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                final Exception e;
                synchronized (TaskImpl.this) {
                    e = failure;
                }
                if (e != null) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            listener.b(e);
                        }
                    });
                }
            }
        });
        return this;
    }

    private j_2<TResult> addSuccess(final Executor executor, final g_2<? super TResult> listener) {
        whenComplete(new Runnable() {
            @Override
            public void run() {
                final TResult value;
                synchronized (TaskImpl.this) {
                    if (failure != null) {
                        return;
                    }
                    value = result;
                }
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.a(value);
                    }
                });
            }
        });
        return this;
    }

    @Override
    public j_2<TResult> d(Activity activity, f_2 listener) {
        // The activity is ignored, so the listener stays registered after the activity stops,
        // unlike Play services, which drops activity-scoped listeners in onStop.
        return addFailure(l.a, listener);
    }

    @Override
    public j_2<TResult> g(Activity activity, g_2<? super TResult> listener) {
        return addSuccess(l.a, listener);
    }

    @Override
    public j_2<TResult> f(Executor executor, f_2 listener) {
        return addFailure(executor, listener);
    }

    @Override
    public j_2<TResult> i(Executor executor, g_2<? super TResult> listener) {
        return addSuccess(executor, listener);
    }
}
