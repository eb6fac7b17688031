// Stand-in for AndroidX WorkManager (androidx.work): WorkerParameters.
package androidx.work;

import java.util.UUID;

/**
 * Holds only an id and attempt count, unlike WorkManager.
 */
public final class WorkerParameters {
    private final UUID mId;
    private final int mRunAttemptCount;

    public WorkerParameters(UUID id, int runAttemptCount) {
        mId = id;
        mRunAttemptCount = runAttemptCount;
    }

    public UUID getId() {
        return mId;
    }

    public int getRunAttemptCount() {
        return mRunAttemptCount;
    }
}
