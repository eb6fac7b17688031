// Stand-in for Play Core (internal OnComplete listener entry, com.google.android.play.core.tasks).
package b.i.b.d.a.i;

import java.util.concurrent.Executor;

/**
 * Runs an OnCompleteListener on the given executor when its task completes.
 */
public class g_2<T> implements CompletionListener<T> {
    private final Executor mExecutor;
    private final a<T> mListener;

    public g_2(Executor executor, a<T> listener) {
        mExecutor = executor;
        mListener = listener;
    }

    @Override
    public void onComplete(final r<T> task) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                mListener.a(task);
            }
        });
    }
}
