/*
 * Exposes remote settings: values are read from the stored remote-settings preferences, while
 * listeners and the last update time go through the ConfigSync passed in.
 */
package com.appbrain.ads;

import android.util.Log;

import com.appbrain.RemoteSettings;
import com.appbrain.util.Preferences;

public final class RemoteSettingsImpl implements RemoteSettings {

  public final ConfigSync settings;

  public RemoteSettingsImpl(ConfigSync settings) {
    this.settings = settings;
  }

  @Override
  public final String get(String key, String defaultValue) {
    return Preferences.instance.remoteSettings.get().getString(key, defaultValue);
  }

  @Override
  public final void addListener(final Runnable runnable) {
    // Wraps the caller's runnable so any Throwable it throws is logged and printed instead of
    // escaping to whatever notifies the listeners. The updated and changed arguments are ignored.
    StateListener listener = (updated, changed) -> {
      try {
        runnable.run();
      } catch (Throwable t) {
        Log.println(Log.ERROR, "AppBrain", "Exception while running AppBrain Settings listener: " + t);
        t.printStackTrace();
      }
    };
    // Synchronizes on the shared listener list while adding to it.
    synchronized (settings.listeners) {
      settings.listeners.add(listener);
    }
  }

  @Override
  public final String get(String key) {
    // Returns null when the key is absent.
    return Preferences.instance.remoteSettings.get().getString(key, (String) null);
  }

  @Override
  public final long getLastUpdateTime() {
    return settings.lastUpdateTime;
  }
}
