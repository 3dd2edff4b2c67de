/*
 * Hands the binder from a service connection to whoever waits on the shared queue; disconnects are
 * ignored.
 */
package com.appbrain.ads;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/** Stores Binder in queue */

public final class BinderConnection implements ServiceConnection {
  public final LinkedBlockingQueue queue;

  public BinderConnection(LinkedBlockingQueue queue) {
    this.queue = queue;
  }

  @Override
  public final void onServiceConnected(ComponentName componentName, IBinder binder) {
    try {
      // put can block, and if the thread is interrupted while waiting the binder is dropped and
      // never reaches the queue.
      queue.put(binder);
    } catch (InterruptedException e) {
      // ignore.
    }
  }

  @Override
  public final void onServiceDisconnected(ComponentName componentName) {
  }
}
