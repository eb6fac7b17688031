// Stand-in for Play Core (com.google.android.play.core.tasks.OnSuccessListener).
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
