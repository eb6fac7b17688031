// Stand-in for Material Components SnackbarManager (com.google.android.material.snackbar).
package b.i.b.c.w;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the one bar that is shown at a time and hides it when its duration is over (timed on the
 * main looper). LENGTH_SHORT (-1) lasts 1500 ms, LENGTH_LONG (0) 2750 ms, LENGTH_INDEFINITE (-2)
 * until dismissed; a positive duration is taken in milliseconds.
 */
public class o {

    /** The bar's side of the manager: shown and hidden by it. */
    public interface b_2 {
        void show();

        void dismiss(int event);
    }

    public static final int DISMISS_EVENT_TIMEOUT = 2;
    public static final int DISMISS_EVENT_MANUAL = 3;
    public static final int DISMISS_EVENT_CONSECUTIVE = 4;

    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private static o sInstance;

    /** Lock held by callers around the queries. */
    public final Object a = new Object();

    private Handler mainHandler;
    private b_2 currentCallback;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            hide(currentCallback, DISMISS_EVENT_TIMEOUT);
        }
    };

    public static o b() {
        synchronized (o.class) {
            if (sInstance == null) {
                sInstance = new o();
            }
            return sInstance;
        }
    }

    /** True while the callback's bar is the one shown. */
    public boolean c(b_2 callback) {
        synchronized (a) {
            return callback != null && callback == currentCallback;
        }
    }

    /** Shows the callback's bar for the duration; a bar already shown is replaced. */
    public void show(int duration, b_2 callback) {
        b_2 previous;
        synchronized (a) {
            previous = currentCallback;
            currentCallback = callback;
            if (mainHandler != null) {
                mainHandler.removeCallbacks(timeout);
            }
            mainHandler = new Handler(Looper.getMainLooper());
            long millis = duration == -1 ? SHORT_DURATION_MS
                    : duration == 0 ? LONG_DURATION_MS : duration;
            if (duration != -2) {
                mainHandler.postDelayed(timeout, millis);
            }
        }
        // Unlike Material's SnackbarManager, which keeps a new bar waiting until the shown one has
        // finished dismissing, here the old bar is dismissed and the new one shown at once, within
        // this call.
        if (previous != null && previous != callback) {
            previous.dismiss(DISMISS_EVENT_CONSECUTIVE);
        }
        if (previous != callback) {
            callback.show();
        }
    }

    /** Hides the callback's bar if it is the one shown. */
    public void hide(b_2 callback, int event) {
        synchronized (a) {
            if (callback == null || callback != currentCallback) {
                return;
            }
            currentCallback = null;
            if (mainHandler != null) {
                mainHandler.removeCallbacks(timeout);
            }
        }
        callback.dismiss(event);
    }
}
