// Stand-in for AndroidX Lifecycle (a lifecycle observer of an AppCompat activity).
package d.b.c;

/** Optional callbacks for objects registered with AppCompatActivity.n_2.a(...). */
public interface LifecycleObserver {
    default void onHostResume() {
    }

    default void onHostPause() {
    }

    default void onHostDestroy() {
    }
}
