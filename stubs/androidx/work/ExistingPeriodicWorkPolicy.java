// Stand-in for AndroidX WorkManager (androidx.work): ExistingPeriodicWorkPolicy.
package androidx.work;

/** What enqueueUniquePeriodicWork does when work is already enqueued under the name. */
public enum ExistingPeriodicWorkPolicy {
    /** The enqueued work stays and the new request is dropped. */
    KEEP
}
