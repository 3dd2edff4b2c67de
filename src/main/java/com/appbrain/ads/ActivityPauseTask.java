package com.appbrain.ads;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Removes a paused activity from the tracker and closes the active time span once no activity is left.
 */
public final class ActivityPauseTask implements Runnable {
  public final Activity activity;
  public final ActiveTimeTracker tracker;

  public ActivityPauseTask(ActiveTimeTracker tracker, Activity activity) {
    this.activity = activity;
    this.tracker = tracker;
  }

  @Override
  public final void run() {
    synchronized (tracker) {
      boolean wasEmpty = tracker.resumedActivities.isEmpty();
      tracker.resumedActivities.remove(activity);
      // Closes the span only when the last resumed activity leaves. Removing an activity from an
      // already empty set, or while others stay resumed, changes nothing.
      if (wasEmpty || !tracker.resumedActivities.isEmpty()) {
        return;
      }
      "Paused ".concat(activity.getClass().getSimpleName());
      long elapsedRealtime = SystemClock.elapsedRealtime();
      tracker.updateActiveTime(elapsedRealtime);
      // After the span is added, resumeTime -1 and pauseTime record that no activity is resumed.
      tracker.resumeTime = -1L;
      tracker.pauseTime = elapsedRealtime;
    }
  }
}
