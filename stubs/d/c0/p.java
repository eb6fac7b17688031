// Stand-in for AndroidX WorkManager (androidx.work): PeriodicWorkRequest and its Builder (a).
package d.c0;

import android.util.Log;

import androidx.work.ListenableWorker;

import java.util.concurrent.TimeUnit;

public class p extends u {

    p(WorkSpec workSpec) {
        super(workSpec);
    }

    /** Builder */
    public static class a extends u.a {

        public a(Class<? extends ListenableWorker> workerClass, long repeatInterval, TimeUnit repeatIntervalTimeUnit) {
            super(workerClass);
            long interval = repeatIntervalTimeUnit.toMillis(repeatInterval);
            if (interval < WorkSpec.MIN_PERIODIC_INTERVAL_MILLIS) {
                Log.w("WorkSpec", "Interval duration lesser than minimum allowed value; Changed to "
                        + WorkSpec.MIN_PERIODIC_INTERVAL_MILLIS);
                interval = WorkSpec.MIN_PERIODIC_INTERVAL_MILLIS;
            }
            // Sets no flex period; WorkManager's setPeriodic also sets the flex period to the
            // interval.
            b.intervalDuration = interval;
        }

        @Override
        protected u buildRequest() {
            return new p(b);
        }
    }
}
