// Stand-in for AndroidX Lifecycle (the LifecycleRegistry an AppCompat activity carries).
package d.b.c;

import java.util.ArrayList;
import java.util.List;

/**
 * The lifecycle of one activity. a(observer) = addObserver: any object may be registered; those
 * implementing {@link LifecycleObserver} are told when the activity resumes, pauses and is
 * destroyed (an observer added while resumed is told at once).
 */
public class ActivityLifecycle {

    static final int CREATED = 0;
    public static final int RESUMED = 1;
    public static final int PAUSED = 2;
    public static final int DESTROYED = 3;

    private final List<Object> observers = new ArrayList<>();
    private int state = CREATED;

    /** addObserver. */
    public void a(Object observer) {
        if (observer == null || observers.contains(observer) || state == DESTROYED) {
            return;
        }
        observers.add(observer);
        // An observer added while resumed gets only onHostResume; the real registry replays every
        // earlier event to it, create and start included.
        if (state == RESUMED && observer instanceof LifecycleObserver) {
            ((LifecycleObserver) observer).onHostResume();
        }
    }

    public void moveTo(int newState) {
        if (state == newState || state == DESTROYED) {
            return;
        }
        state = newState;
        for (Object observer : new ArrayList<>(observers)) {
            if (!(observer instanceof LifecycleObserver)) {
                continue;
            }
            LifecycleObserver lifecycleObserver = (LifecycleObserver) observer;
            if (newState == RESUMED) {
                lifecycleObserver.onHostResume();
            } else if (newState == PAUSED) {
                lifecycleObserver.onHostPause();
            } else if (newState == DESTROYED) {
                lifecycleObserver.onHostDestroy();
            }
        }
        if (newState == DESTROYED) {
            observers.clear();
        }
    }
}
