// Stand-in for AndroidX WorkManager (androidx.work): ListenableWorker with its Result (a) and Result.Success (a.c_2).
package androidx.work;

import android.content.Context;

import java.util.UUID;

/**
 * Holds only the context and the parameters' id, with no startWork, input data or stop signal as
 * WorkManager's class has.
 */
public abstract class ListenableWorker {
    private final Context mAppContext;
    private final WorkerParameters mWorkerParams;

    public ListenableWorker(Context appContext, WorkerParameters workerParams) {
        if (appContext == null) {
            throw new IllegalArgumentException("Application Context is null");
        }
        if (workerParams == null) {
            throw new IllegalArgumentException("WorkerParameters is null");
        }
        Context application = appContext.getApplicationContext();
        mAppContext = application != null ? application : appContext;
        mWorkerParams = workerParams;
    }

    public Context getApplicationContext() {
        return mAppContext;
    }

    public UUID getId() {
        return mWorkerParams.getId();
    }

    /** Result */
    public static abstract class a {
        a() {
        }

        /** Success */
        public static class c_2 extends a {
            public c_2() {
            }

            @Override
            public String toString() {
                return "Success";
            }
        }
    }
}
