/*
 * Reports a NO_FILL load failure to the InterstitialListener held by the given builder when run.
 */
package com.appbrain.ads;

import com.appbrain.InterstitialListener;

public final class NoFillRunnable implements Runnable {
  public final InterstitialBuilder2 listener;

  public NoFillRunnable(InterstitialBuilder2 cab) {
    this.listener = cab;
  }

  @Override
  public void run() {
    listener.listener.onAdFailedToLoad((InterstitialListener.InterstitialError.NO_FILL));
  }
}
