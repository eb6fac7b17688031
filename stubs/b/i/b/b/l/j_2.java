// Stand-in for Google Play services Tasks (com.google.android.gms.tasks.Task).
package b.i.b.b.l;

import android.app.Activity;

import java.util.concurrent.Executor;

/**
 * The result of an asynchronous operation. Listeners added after completion still fire.
 */
public abstract class j_2<TResult> {

    /** addOnFailureListener(Activity, ..): the listener runs on the main thread. */
    public abstract j_2<TResult> d(Activity activity, f_2 listener);

    /** addOnSuccessListener(Activity, ..): the listener runs on the main thread. */
    public abstract j_2<TResult> g(Activity activity, g_2<? super TResult> listener);

    /** addOnFailureListener(Executor, ..). */
    public abstract j_2<TResult> f(Executor executor, f_2 listener);

    /** addOnSuccessListener(Executor, ..). */
    public abstract j_2<TResult> i(Executor executor, g_2<? super TResult> listener);
}
