// Stand-in for AndroidX WorkManager (androidx.work.impl): WorkManagerImpl, running enqueued work on a background thread.
package d.c0.x;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import d.c0.WorkSpec;
import d.c0.p;
import d.c0.u;

/**
 * Times each request on the system clock (a main-looper handler, as the system's job scheduler
 * would wake the app) and runs its worker on a background thread when it is due.
 */
public class l {
    private static final String TAG = "WorkManager";
    private static l sInstance;

    private final Context mContext;
    private final Handler mTimer = new Handler(Looper.getMainLooper());
    private final ExecutorService mExecutor;
    private final Set<String> mUniqueNames = new HashSet<>();

    private l(Context context) {
        mContext = context;
        mExecutor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "WorkManager-worker");
            thread.setDaemon(true);
            return thread;
        });
    }

    /** getInstance; a new application (process) gets a new instance. */
    public static synchronized l b(Context context) {
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mContext != application) {
            if (sInstance != null) {
                sInstance.mTimer.removeCallbacksAndMessages(null);
                sInstance.mExecutor.shutdownNow();
            }
            sInstance = new l(application);
        }
        return sInstance;
    }

    /** enqueue: runs the worker after the initial delay, then (periodic) once each period. */
    public void a(final u request) {
        final WorkSpec spec = request.getWorkSpec();
        Runnable due = new Runnable() {
            private int attempts;

            @Override
            public void run() {
                final int attempt = attempts++;
                mExecutor.execute(() -> runWorker(spec, attempt));
                if (spec.isPeriodic()) {
                    mTimer.postDelayed(this, spec.intervalDuration);
                }
            }
        };
        // Pending runs live only in this process's main-looper queue and are lost when it ends;
        // WorkManager stores work in its database and runs it after restarts.
        mTimer.postDelayed(due, spec.g);
    }

    /** enqueueUniquePeriodicWork: KEEP drops the request while work is enqueued under the name. */
    public void enqueueUniquePeriodicWork(String name, ExistingPeriodicWorkPolicy policy, p request) {
        synchronized (mUniqueNames) {
            // The policy is ignored and every policy acts as KEEP, while WorkManager's REPLACE
            // cancels the enqueued work and puts this request in its place.
            if (!mUniqueNames.add(name)) {
                return;
            }
        }
        a(request);
    }

    private void runWorker(WorkSpec spec, int runAttempt) {
        try {
            ListenableWorker worker = spec.workerClass
                    .getDeclaredConstructor(Context.class, WorkerParameters.class)
                    .newInstance(mContext, new WorkerParameters(spec.id, runAttempt));
            if (worker instanceof Worker) {
                ListenableWorker.a result = ((Worker) worker).doWork();
                Log.i(TAG, "Worker result " + result + " for " + spec.workerClass.getName());
            } else {
                Log.e(TAG, spec.workerClass.getName() + " is not a Worker; nothing to run");
            }
        } catch (Throwable t) {
            // Caught so that a failing run does not cancel the later periodic runs.
            Log.e(TAG, "Work " + spec.id + " failed", t);
        }
    }
}
