package com.android.billingclient;

import android.os.SystemClock;

/**
 * Provides a time source for measuring elapsed time using the clock of the
 * underlying OS.
 */
public abstract class d2 {
  /**
   * A clock of kind 0 if {@link SystemClock#elapsedRealtimeNanos} can be
   * called, and of kind 1 (after calling {@link SystemClock#elapsedRealtime})
   * if it can't.
   */
  public static final j_2 a;

  static {
    q1 impl;
    try {
      SystemClock.elapsedRealtimeNanos();
      impl = new q1((byte)0);
    } catch (Throwable error) {
      SystemClock.elapsedRealtime();
      impl = new q1((byte)1);
    }
    a = impl;
  }
}
