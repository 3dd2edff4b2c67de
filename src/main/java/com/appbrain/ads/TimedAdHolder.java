package com.appbrain.ads;

import android.os.SystemClock;

public final class TimedAdHolder {
  public final AdResponse2 ad;
  public final long expiryTime;

  public TimedAdHolder(AdResponse2 ad) {
    this.ad = ad;
    // Keeps a loaded ad for 7 minutes, a missing one for 2 minutes
    long timeout = ad == null ? 120000L : 420000L;

    // elapsedRealtime keeps expiry independent of wall-clock changes and counts time spent asleep.
    expiryTime = SystemClock.elapsedRealtime() + timeout;
  }
}
