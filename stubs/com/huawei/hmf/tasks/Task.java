// Stand-in for Huawei HMS (com.huawei.hmf.tasks): a task already finished, delivered on the main looper.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<T> {
    private final T result;
    private final Exception error;

    private Task(T result, Exception error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Task<T> success(T result) { return new Task<>(result, null); }

    public static <T> Task<T> failure(Exception error) { return new Task<>(null, error); }

    public Task<T> addOnSuccessListener(OnSuccessListener l) {
        if (error == null)
            new Handler(Looper.getMainLooper()).post(() -> l.onSuccess(result));
        return this;
    }

    public Task<T> addOnFailureListener(OnFailureListener l) {
        if (error != null)
            new Handler(Looper.getMainLooper()).post(() -> l.onFailure(error));
        return this;
    }
}
