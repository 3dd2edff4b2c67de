package com.appbrain.ads;

/**
 * Listener which gets notified when the state changes.
 */
public interface StateListener {
  /**
   * Both flags always arrive together in one call.
   */
  void onStateChanged(boolean shown, boolean enabled);
}
