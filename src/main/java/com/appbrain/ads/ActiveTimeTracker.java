/*
 * Tracks how long the app's activities stay open and reports it into advertiser stats. fillStats
 * is the entry point: while activities are open it adds the time since the last tick to the total
 * and active counters, and after a long idle stretch it clears session and total time. Active time
 * survives restarts: it is loaded lazily from preferences and saved by a background task after
 * each tick. Crossing 5 minutes or 1 hour of active time fires a one-off conversion event.
 */
package com.appbrain.ads;

import android.os.SystemClock;

import com.appbrain.AppBrain;
import com.appbrain.promo.AdvertiserStats;
import com.appbrain.util.PrefsManager;
import com.appbrain.util.SimpleLock;
import com.appbrain.util.ThreadUtils;

import java.util.HashSet;

public final class ActiveTimeTracker {

  public final HashSet<String> openActivities = new HashSet<String>();
  public final SimpleLock lock = new SimpleLock();

  public long sessionTimeMs;
  public long totalTimeMs;
  /**
   * A value of -1 means the time has not been loaded yet; accumulateTime reads the stored value on
   * first use.
   */
  public volatile long activeTimeMs = -1;
  public volatile boolean running;
  public long lastTickMs = -1;
  public long lastPauseMs = -1;

  /**
   * Fill advertiser service stats
   */
  public synchronized void fillStats(AdvertiserStats stats) {
    if (!running) {
      return;
    }
    long currentRealTime = SystemClock.elapsedRealtime();
    // The reset needs a recorded pause older than 30 minutes (1,800,000 ms), so while lastPauseMs
    // is still -1 nothing is cleared.
    if (!openActivities.isEmpty()) {
      // Update the stats with the current time
      accumulateTime(currentRealTime);
    } else if (lastPauseMs != -1 && lastPauseMs < currentRealTime - 30 * 60 * 1000) {
      // There are no open activities and some other activity has not been opened recently.
      sessionTimeMs = 0;
      totalTimeMs = 0;
    }

    stats.setSessionTimeMs(sessionTimeMs);
    stats.setTotalTimeMs(totalTimeMs);
    stats.setActiveTimeMs(activeTimeMs);
  }

  public void accumulateTime(long currentRealTime) {
    // Accumulate total time.
    long dt = currentRealTime - lastTickMs;
    totalTimeMs += dt;

    // Accumulate active time.
    if (activeTimeMs < 0) {
      activeTimeMs = PrefsManager.instance.prefs.get().getLong("sest_totta", 0L);
    }
    // Comparing the old and new totals fires each event only on the tick that crosses its
    // threshold: from 290,000 ms with dt 20,000 ms the total reaches 310,000 ms and passes 300,000
    // ms, so active_5m is sent once.
    long oldActiveTimeMs = activeTimeMs;
    activeTimeMs += dt;

    // Send conversion 5 and 60 minutes after active time.
    if (oldActiveTimeMs < 1000 * 60 * 5 && activeTimeMs >= 1000 * 60 * 5) {
      AppBrain.getAdvertiserService().sendConversionEvent("active_5m", 1);
    }
    if (oldActiveTimeMs < 1000 * 60 * 60 && activeTimeMs >= 1000 * 60 * 60) {
      AppBrain.getAdvertiserService().sendConversionEvent("active_1h", 1);
    }
    // lastTickMs moves forward only after the save is queued, so the next dt is measured from this
    // tick.
    ThreadUtils.executor.execute(new SaveSessionTimeTask(this));
    lastTickMs = currentRealTime;
  }}
