/*
 * Defers starting an AsyncTask until this Runnable runs. It then calls executeOnExecutor with the
 * stored arguments, on NGSDKAsyncUtils.getExecutor() when the mode byte is 0 and on
 * AsyncTask.THREAD_POOL_EXECUTOR otherwise.
 */
package com.smaato.sdk.ng.utils;

import android.os.AsyncTask;

/**
 * Executes an {@link AsyncTask} on the SDK executor (mode 0) or on {@link AsyncTask#THREAD_POOL_EXECUTOR}.
 */
public final class AsyncTaskRunnable implements Runnable {
    public final byte b;
    public final AsyncTask c;
    public final Object[] d;

    public AsyncTaskRunnable(AsyncTask asyncTask, Object[] objArr, byte b) {
        this.b = b;
        this.c = asyncTask;
        this.d = objArr;
    }

    @Override
    public final void run() {
        byte b = this.b;
        Object[] objArr = this.d;
        AsyncTask asyncTask = this.c;
        // Only 0 selects the SDK executor; every other byte, such as 1 or -1, takes the default
        // branch. An AsyncTask can start only once, so running this Runnable a second time makes
        // AsyncTask throw IllegalStateException.
        switch (b) {
            case (byte) 0:
                asyncTask.executeOnExecutor(NGSDKAsyncUtils.getExecutor(), objArr);
                return;
            default:
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, objArr);
                return;
        }
    }
}
