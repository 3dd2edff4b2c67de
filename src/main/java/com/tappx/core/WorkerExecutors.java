/*
 * Holds a shared fixed pool of four worker threads, created when the class first loads.
 */
package com.tappx.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WorkerExecutors {
   public static final WorkerExecutors INSTANCE = new WorkerExecutors();
   public static final ExecutorService executor;

   static {
      new Handler(Looper.getMainLooper());
      // Up to four threads run tasks; further tasks wait in an unbounded queue.
      executor = Executors.newFixedThreadPool(4);
   }
}
