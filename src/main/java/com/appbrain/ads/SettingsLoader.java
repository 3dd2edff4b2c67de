/*
 * Runnable that fetches advertising info, stores it on the AdvertisingInfoLoader and then releases
 * the loader's latch.
 */
package com.appbrain.ads;

import android.os.Debug;

import java.io.IOException;

/**
 * Loads the advertising info in the background and hands it to the loader.
 */
public final class SettingsLoader implements Runnable {

  public final AdvertisingInfoLoader loader;

  public SettingsLoader(AdvertisingInfoLoader loader) {
    this.loader = loader;
  }

  @Override
  public final void run() {
    loader.info = fetchInfoInBackground();
    // The count-down comes after the assignment, so a thread waiting on the latch sees the stored
    // info, which may be null.
    loader.latch.countDown();
  }

  private AdvertisingInfo fetchInfoInBackground() {
    AdvertisingInfo info = null;
    if (!Debug.isDebuggerConnected()) {
      // Makes up to three tries, and each IOException waits 500 ms before the next, so three
      // failures cost about 1.5 s. Any other Throwable, including an interrupt during the sleep,
      // ends the loop.
      for (int i = 0; i < 3; i++) {
        try {
          try {
            info = AdvertisingIdFetcher.fetchAdvertisingInfo(
                com.appbrain.util.ContextHolder.get());
            break;
          } catch (IOException e) {
            Thread.sleep(500);
          }
        } catch (Throwable e) {
          break;
        }
      }
    }
    // Exceptions from the fallback are swallowed, which leaves info null.
    if (info == null) {
      try {
        info = AdvertisingInfoLoader.getDefault();
      } catch (Exception e) {
      }
    }
    return info;
  }
}
