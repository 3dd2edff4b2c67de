/*
 * Tracks whether the app is active, meaning an activity is visible and the screen is on, and tells
 * each registered RouterListener when that combined value flips. The constructor hands this loader
 * to lifecycle callbacks registered on the Application and to a StateListener added to the
 * receiver. The application context must be an Application, or the cast throws.
 */
package com.tappx.core;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.ads.b4;

import java.util.HashSet;

public final class AdLoader {
  public final HashSet<RouterListener> listeners;
  public boolean activityVisible;
  public boolean screenOn;
  public boolean active;

  public AdLoader(Context context, ScreenStateReceiver receiver) {
    this.listeners = new HashSet<RouterListener>();
    this.activityVisible = true;
    this.screenOn = true;
    this.active = true;
    final b4 activityCallbacks = new b4(this);
    final StateListener screenListener = new StateListener(this);
    ((Application) context.getApplicationContext())
        .registerActivityLifecycleCallbacks(activityCallbacks);
    receiver.addListener(screenListener);
  }

  /**
   * Listeners are notified only on a change, so a call while both flags stay true returns at once.
   * Iteration holds the listener set's lock.
   */
  public final void updateState() {
    final boolean value = activityVisible && screenOn;
    if (value == active) {
      return;
    }
    active = value;
    synchronized (listeners) {
      for (final RouterListener listener : listeners) {
        listener.onVisibilityChanged(value);
      }
    }
  }
}
