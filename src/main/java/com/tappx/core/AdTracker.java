/*
 * Collects elapsed-realtime timestamps and closes the log on finish. A marker added after that
 * throws IllegalStateException, and finalize finishes a log that was never finished.
 */
package com.tappx.core;

import android.os.SystemClock;

import java.util.ArrayList;

public final class AdTracker {
  public static final boolean DEBUG = VolleyLog.DEBUG;
  public final ArrayList<TimestampHolder> markers;
  public boolean finished;

  public AdTracker() {
    this.markers = new ArrayList<TimestampHolder>();
    this.finished = false;
  }

  /**
   * elapsedRealtime is monotonic, so wall-clock changes do not distort the gaps between markers.
   */
  public final synchronized void addMarker() {
    if (this.finished) {
      throw new IllegalStateException("Marker added to finished log");
    }
    this.markers.add(new TimestampHolder(SystemClock.elapsedRealtime()));
  }

  /**
   * Marks the log finished first, then computes the span from the first to the last marker. With
   * no markers or only one, the span is 0 and the method returns early.
   */
  public final synchronized void finish() {
    this.finished = true;
    final int size = this.markers.size();
    long longValue;
    if (size == 0) {
      longValue = 0L;
    } else {
      final long longValue2 = this.markers.get(0).timeMillis;
      final ArrayList<TimestampHolder> markers = this.markers;
      longValue = markers.get(markers.size() - 1).timeMillis - longValue2;
    }
    if (longValue <= 0L) {
      return;
    }
    final long value = this.markers.get(0).timeMillis;
    for (final TimestampHolder e : this.markers) {
      final long timeMillis = e.timeMillis;
    }
  }

  @Override
  public final void finalize() {
    if (!this.finished) {
      this.finish();
    }
  }
}
