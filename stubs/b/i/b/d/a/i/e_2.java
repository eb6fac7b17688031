// Stand-in for Play Core (TaskExecutors, com.google.android.play.core.tasks).
package b.i.b.d.a.i;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executors for task listeners.
 */
public final class e_2 {
    /** Runs each command later on the main thread. */
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private e_2() {
    }
}
