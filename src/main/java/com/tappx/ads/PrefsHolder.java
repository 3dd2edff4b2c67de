/*
 * Wraps a SharedPreferences instance in a final field so it can be passed around as a single
 * object.
 */
package com.tappx.ads;

import android.content.SharedPreferences;

/** Holds a {@link SharedPreferences} instance. */
public final class PrefsHolder {

  public final SharedPreferences preferences;

  public PrefsHolder(SharedPreferences preferences) {
    this.preferences = preferences;
  }
}
