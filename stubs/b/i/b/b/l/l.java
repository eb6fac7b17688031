// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.TaskExecutors).
package b.i.b.b.l;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class l {

    /** MAIN_THREAD: runs each command on the main looper. */
    public static final Executor a = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private l() {
    }
}
