// Stand-in for AndroidX WorkManager (androidx.work): WorkRequest and its Builder (a).
package d.c0;

import androidx.work.ListenableWorker;

import java.util.UUID;

public abstract class u {
    private final WorkSpec mWorkSpec;

    protected u(WorkSpec workSpec) {
        mWorkSpec = workSpec;
    }

    public UUID getId() {
        return mWorkSpec.id;
    }

    public WorkSpec getWorkSpec() {
        return mWorkSpec;
    }

    /** Builder */
    public static abstract class a {
        /** The spec of the request being built. */
        public WorkSpec b;

        protected a(Class<? extends ListenableWorker> workerClass) {
            b = new WorkSpec(UUID.randomUUID(), workerClass);
        }

        /** build: each built request gets its own id. */
        public u a() {
            u request = buildRequest();
            b = b.copy(UUID.randomUUID());
            return request;
        }

        protected abstract u buildRequest();
    }
}
