/*
 * Defers starting an AsyncTask on a chosen executor with fixed params until run is called.
 */
package com.tappx.core;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class AsyncTaskExecutor implements Runnable {
   public final AsyncTask task;
   public final Object[] params;
   private final Executor executor;

   public AsyncTaskExecutor(AsyncTask task, Executor executor, Object[] params) {
      this.task = task;
      this.params = params;
      this.executor = executor;
   }

   @Override
   public final void run() {
      // An AsyncTask may run only once, so calling run on this object twice throws
      // IllegalStateException.
      task.executeOnExecutor(executor, params);
   }
}
