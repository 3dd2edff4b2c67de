/*
 * Persists the tracker's accumulated active time, in milliseconds, under the preference key
 * sest_totta.
 */
package com.appbrain.ads;

import com.appbrain.util.Preferences;
import com.appbrain.util.PrefsEditor;
import com.appbrain.util.PrefsStore;

/**
 * Task that stores the new active session time.
 */
public final class SaveSessionTimeTask implements Runnable {
  public final ActiveTimeTracker tracker;

  public SaveSessionTimeTask(ActiveTimeTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public final void run() {
    // The getClass calls act as null checks: a missing shared config or preference store throws
    // NullPointerException before anything is written.
    SharedConfig.config.getClass();
    PrefsStore store = Preferences.instance.storage.get();
    store.getClass();
    Preferences.apply(new PrefsEditor(store).putLong("sest_totta", tracker.activeTimeMs));
  }
}
