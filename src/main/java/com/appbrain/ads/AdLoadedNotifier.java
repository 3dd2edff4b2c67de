package com.appbrain.ads;

/**
 * Notifies the interstitial listener that the ad was loaded.
 */
public final class AdLoadedNotifier implements Runnable {
  public final InterstitialBuilder2 loader;

  public AdLoadedNotifier(InterstitialBuilder2 loader) {
    this.loader = loader;
  }

  @Override
  public final void run() {
    // A null listener throws here; the loader's lock is not taken.
    loader.listener.onAdLoaded();
  }
}
