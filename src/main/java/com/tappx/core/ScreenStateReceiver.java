/*
 * Passes screen-off and user-present broadcasts on to ViewHost listeners held by weak references,
 * so listening does not keep a host alive. The broadcast receiver is registered on the application
 * context once, on the first addListener call.
 */
package com.tappx.core;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.facebook.internal.d_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class ScreenStateReceiver {
  public final Context appContext;
  public final d_2 receiver;
  public final ArrayList<WeakReference<ViewHost>> listeners;
  public boolean registered;
  public int lastState;

  public ScreenStateReceiver(Context paramContext) {
    this.lastState = -1;
    this.listeners = new ArrayList<>();
    this.registered = false;
    this.appContext = paramContext.getApplicationContext();
    this.receiver = new d_2(this, (byte)17);
  }

  /**
   * The same host may be added more than once, and it then receives each notification once per
   * entry.
   */
  public final void addListener(final ViewHost viewHost) {
    synchronized (this) {
      this.listeners.add(new WeakReference<ViewHost>(viewHost));
      if (!this.registered) {
        this.registered = true;
        final IntentFilter intentFilter = new IntentFilter("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        if (Build.VERSION.SDK_INT >= 33) {
          // 2 = Context.RECEIVER_EXPORTED
          this.appContext.registerReceiver(this.receiver, intentFilter, 2);
        } else {
          this.appContext.registerReceiver(this.receiver, intentFilter);
        }
      }
    }
  }

  /**
   * Notifies only when the state changes. lastState starts at -1, so the first call always
   * notifies, and repeated calls with the same value return at once.
   */
  public final void notifyScreenState(final boolean b) {
    final int lastState = b ? 1 : 0;
    if (lastState == this.lastState) {
      return;
    }
    this.lastState = lastState;
    synchronized (this) {
      final Iterator<WeakReference<ViewHost>> iterator = this.listeners.iterator();
      while (iterator.hasNext()) {
        final ViewHost viewHost = iterator.next().get();
        if (viewHost == null) {
          // Hosts already cleared by the garbage collector are removed here, so the list shrinks
          // only during a notification.
          iterator.remove();
        } else {
          viewHost.onScreenStateChanged(this.lastState != 0);
        }
      }
    }
  }
}
