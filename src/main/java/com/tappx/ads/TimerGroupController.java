/*
 * Works through a TimerGroup's shared task list while holding its lock and sets each LoadTask's
 * paused flag. Scheduled tasks are fired or rescheduled when pausing, and their posted runnable is
 * removed when unpausing.
 */
package com.tappx.ads;

import android.os.SystemClock;

import java.util.ArrayList;

public final class TimerGroupController {
  public final TimerGroup timers;

  public TimerGroupController(TimerGroup t) {
    this.timers = t;
  }

  /**
   * Updates the flag of every tracked task. When {@code pause} is {@code true}, scheduled tasks
   * whose deadline falls within 300 ms fire immediately and the others are rescheduled; otherwise
   * pending callbacks are removed.
   */
  public final void setPaused(boolean pause) {
    synchronized (this.timers.tasks) {
      ArrayList tasks = this.timers.tasks;
      int size = tasks.size();
      for (int i = 0; i < size; i++) {
        LoadTask task = (LoadTask) tasks.get(i);
        if (pause) {
          task.paused = true;

          if (task.scheduled) {
            // remainingMs is compared with elapsedRealtime, so it holds an absolute deadline. For
            // example, at a current time of 10000, a deadline of 10200 fires now, while a deadline
            // of 15000 is rescheduled 5000 ms out.
            if (task.remainingMs > 0L
                && task.remainingMs < SystemClock.elapsedRealtime() + 300L) {
              // Resetting the deadline to -1 before firing stops both of the positive-deadline
              // checks from acting on the task again.
              task.remainingMs = -1L;
              task.fire();
              continue;
            }
            if (task.remainingMs > 0L) {
              task.schedule(task.remainingMs - SystemClock.elapsedRealtime());
            }
          }
        } else {
          task.paused = false;
          task.handler.removeCallbacks(task.runnable);
        }
      }
    }
  }
}
