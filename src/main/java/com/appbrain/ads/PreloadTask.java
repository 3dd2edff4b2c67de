/*
 * Runs under the loader's lock. In state 4 it cancels a pending preload callback, sets state 1 and
 * calls load(). In any other state it reports an IllegalStateException and does nothing more.
 */
package com.appbrain.ads;

import com.appbrain.util.ErrorReporter;

/**
 * Starts a scheduled preload of the interstitial loader.
 */
public final class PreloadTask implements Runnable {
  public final InterstitialBuilder2 loader;

  public PreloadTask(InterstitialBuilder2 loader) {
    this.loader = loader;
  }

  @Override
  public final void run() {
    synchronized (loader) {
      int state = loader.state;
      if (state != 4) {
        String message = "Unexpected state in onScheduledPreload: ".concat(InterstitialState.nameOf(state));
        ErrorReporter.report("", new IllegalStateException(message));
        return;
      }
      // Removes the queued preloadRunnable so that a second preload cannot start from it.
      loader.handler.removeCallbacks(loader.preloadRunnable);
      loader.state = 1;
      loader.load();
    }
  }
}
