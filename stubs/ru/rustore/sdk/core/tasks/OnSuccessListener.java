// Stand-in for the RuStore core SDK (ru.rustore.sdk.core.tasks).
package ru.rustore.sdk.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
