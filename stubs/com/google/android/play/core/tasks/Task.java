// Stand-in for Play Core (com.google.android.play.core.tasks.Task).
package com.google.android.play.core.tasks;

/**
 * The outcome of an asynchronous call; listeners run on the main thread once it completes.
 */
public abstract class Task<T> {

    /**
     * Only listener methods exist here; Play Core's Task also has isComplete, isSuccessful and
     * getResult.
     */
    public abstract Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener);

    public abstract Task<T> addOnFailureListener(OnFailureListener listener);
}
