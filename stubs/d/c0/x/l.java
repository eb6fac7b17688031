// Stand-in for AndroidX WorkManager (androidx.work.impl): WorkManagerImpl, running enqueued work on a background thread.
package d.c0.x;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import d.c0.WorkSpec;
import d.c0.u;

public class l {
    private static final String TAG = "WorkManager";
    private static l sInstance;

    private final Context mContext;
    private final ScheduledExecutorService mExecutor;
    private final List<u> mEnqueued = new ArrayList<>();

    private l(Context context) {
        mContext = context;
        mExecutor = Executors.newSingleThreadScheduledExecutor(runnable -> {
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
                sInstance.mExecutor.shutdownNow();
            }
            sInstance = new l(application);
        }
        return sInstance;
    }

    /** enqueue: runs the worker after the initial delay, then (periodic) once each period. */
    public void a(final u request) {
        synchronized (mEnqueued) {
            mEnqueued.add(request);
        }
        final WorkSpec spec = request.getWorkSpec();
        final AtomicInteger attempts = new AtomicInteger();
        Runnable run = () -> runWorker(request, attempts.getAndIncrement());
        if (spec.isPeriodic()) {
            mExecutor.scheduleAtFixedRate(run, spec.g, spec.intervalDuration, TimeUnit.MILLISECONDS);
        } else {
            mExecutor.schedule(run, spec.g, TimeUnit.MILLISECONDS);
        }
    }

    /** The requests enqueued so far, in order. */
    public List<u> getEnqueued() {
        synchronized (mEnqueued) {
            return new ArrayList<>(mEnqueued);
        }
    }

    private void runWorker(u request, int runAttempt) {
        WorkSpec spec = request.getWorkSpec();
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
