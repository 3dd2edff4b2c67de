/*
 * Picks and launches one interstitial-style screen for an activity. run branches on the ad type:
 * MORE_APPS and SINGLE_APP go straight to their screens. Other types are chosen at random between
 * a direct InterstitialRequest, an app popup and the interstitial screen. Both screen paths
 * register the listener under an integer id and pass that id, together with the options, through a
 * Bundle to ScreenLauncher.start.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.os.Bundle;

import com.appbrain.AdOptions;
import com.appbrain.InterstitialListener;
import com.appbrain.promo.PromoSource;

import appbrain.internal.ExtraKeys;

public final class InterstitialShower implements Runnable {
  public final Activity context;
  public final boolean start;
  public final AdSpec options;
  public final InterstitialListener listener;
  public final double chance;
  public final PromoSource reason;

  public InterstitialShower(Activity context, boolean start,
      AdSpec options, InterstitialStateListener listener, double chance,
      PromoSource reason) {
    this.context = context;
    this.start = start;
    this.options = options;
    this.listener = listener;
    this.chance = chance;
    this.reason = reason;
  }

  @Override
  public final void run() {
    AdOptions.Type type = options.type;
    if (type == AdOptions.Type.MORE_APPS) {
      showInterstitialScreen(context, start, options, listener, reason);
      return;
    }
    if (type == AdOptions.Type.SINGLE_APP) {
      showAppPopup(context, start, options, listener);
      return;
    }
    // The draws are sequential. With chance 0.3 and the default apppopup value of 0.05, a request
    // is made 30% of the time, a popup 0.7 × 0.05 = 3.5% of the time, and the interstitial screen
    // the remaining 66.5%.
    if (Math.random() < chance) {
      InterstitialRequest request = new InterstitialRequest(options,
          reason == null ? PromoSource.SKIPPED_INTERSTITIAL : reason);
      request.listener = listener;
      ScreenLauncher.show(context, request);
      return;
    }
    double popupChance = RemoteSettings.getDouble("apppopup", 0.05);
    if (Math.random() < popupChance) {
      showAppPopup(context, start, options, listener);
      return;
    }
    showInterstitialScreen(context, start, options, listener, reason);
  }

  /**
   * Registers the listener under a new id; returns -1 when there is no listener.
   */
  private static int registerListener(InterstitialListener listener) {
    int id = -1;
    if (listener != null) {
      // -1 is reserved for "no listener", so if the counter ever lands on -1, for example after
      // wrapping past Integer.MAX_VALUE, another id is taken.
      while (id == -1) {
        id = InterstitialListeners.nextId.incrementAndGet();
      }
      // The id-to-listener registration is posted through UiUtils.post, while the id is returned
      // straight away.
      com.appbrain.util.UiUtils.post(new ListenerRegistration(id, listener));
    }
    return id;
  }

  private static void showInterstitialScreen(Activity context, boolean maybe,
      AdSpec options, InterstitialListener listener, PromoSource reason) {
    Bundle bundle = new Bundle();
    int id = registerListener(listener);
    bundle.putInt("aid", id);
    bundle.putString("screen", "interstitial");
    bundle.putBoolean("maybe", maybe);
    bundle.putSerializable("intlop", options);
    bundle.putSerializable("forcedows", reason);
    ScreenLauncher.start(context, bundle, options.presentation);
  }

  private static void showAppPopup(Activity context, boolean maybe,
      AdSpec options, InterstitialListener listener) {
    Bundle bundle = new Bundle();
    int id = registerListener(listener);
    bundle.putInt("aid", id);
    bundle.putString("screen", "app_popup");
    bundle.putSerializable(ExtraKeys.AD_SPEC, options);
    bundle.putBoolean(ExtraKeys.MAYBE, maybe);
    ScreenLauncher.start(context, bundle, options.presentation);
  }
}
