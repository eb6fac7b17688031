// Stand-in for AndroidX WorkManager (androidx.work.impl.model): WorkSpec, what a request runs and when.
package d.c0;

import androidx.work.ListenableWorker;

import java.util.UUID;

public final class WorkSpec {
    /** The shortest period a periodic request may have, as WorkManager enforces. */
    public static final long MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L;

    public final UUID id;
    public final Class<? extends ListenableWorker> workerClass;
    /** initialDelay in ms */
    public long g;
    /** The period in ms; 0 for a one-time request. */
    public long intervalDuration;

    public WorkSpec(UUID id, Class<? extends ListenableWorker> workerClass) {
        this.id = id;
        this.workerClass = workerClass;
    }

    public boolean isPeriodic() {
        return intervalDuration != 0;
    }

    /** A copy under a new id (a builder builds each request with its own id). */
    WorkSpec copy(UUID newId) {
        WorkSpec copy = new WorkSpec(newId, workerClass);
        copy.g = g;
        copy.intervalDuration = intervalDuration;
        return copy;
    }
}
