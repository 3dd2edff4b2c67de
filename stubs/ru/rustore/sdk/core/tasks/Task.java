// Stand-in for the RuStore core SDK (ru.rustore.sdk.core.tasks): a task already finished with a
// result or an error, delivered to each listener on the main looper.
package ru.rustore.sdk.core.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<T> {
    private final T result;
    private final Throwable error;

    private Task(T result, Throwable error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Task<T> success(T result) { return new Task<>(result, null); }

    public static <T> Task<T> failure(Throwable error) { return new Task<>(null, error); }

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
