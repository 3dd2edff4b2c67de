package com.appbrain.ads;

import android.util.SparseArray;

import com.appbrain.util.TaskRunner;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class EventPoster {

  public static final SparseArray viewTags;
  public static final AtomicInteger counter;

  static {
    viewTags = new SparseArray();
    // AtomicInteger lets several threads draw from counter without locking.
    counter = new AtomicInteger();
  }

  /**
   * Posts the event for the given listener, unless the listener id is -1.
   */
  public static void reportEvent(int listenerId, int eventId) {
    // Listener id -1 means nobody listens, so nothing is posted.
    if (listenerId == -1) return;
    TaskRunner.post(new ListenerEventRunnable(eventId, listenerId));
  }
}
