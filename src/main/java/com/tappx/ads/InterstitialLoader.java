/*
 * Loads an interstitial ad when given an Activity context. It probes whether the Ad Manager
 * request builder can be used, combines that with a further check, and picks one of two AdPlayer
 * implementations. That player is asked to attach and load, using the request's title as the ad
 * unit along with its extras, and reports back through callback. onLoaded stores the state, shows
 * the player and fires the request's tracking, while destroy releases the player and clears the
 * state and listener.
 */
package com.tappx.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.internal.playcore_hsdp.g_2;
import com.mbridge.msdk.internal.cache.b_2;

import java.lang.ref.WeakReference;

public final class InterstitialLoader extends AdLoaderBase {

  public final ProgressState loaderState;

  public final WebAdController callback = new WebAdController(this, (byte) 7);
  public b_2 listener;
  public AdPlayer adView;
  public BundledEvent request;

  public InterstitialLoader(AdContext context, ProgressState loaderState) {
    super(context);
    this.loaderState = loaderState;
  }

  @Override
  public final void load(Context context, b_2 l, BaseAd request) {
    BundledEvent adRequest = (BundledEvent) request;
    this.listener = l;

    // A context that is not an Activity is rejected through the listener, and no field other than
    // listener has been set at that point.
    if (!(context instanceof Activity)) {
      l.C();
      return;
    }

    final String adUnit = adRequest.title;
    this.request = adRequest;
    final Activity activity = (Activity) context;

    boolean mediationAvailable = false;

    // Building a throwaway request throws a linkage error when the Ad Manager classes are missing.
    // The error is caught, and the fallback player stays selected.
    try {
      AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
      builder.addCustomTargeting("_check_", "test");
      builder.build();
      mediationAvailable = com.google.firebase.crashlytics.internal.network.a_2.D();
    } catch (LinkageError | RuntimeException e) {
      // Ad Manager SDK missing or incompatible; mediationAvailable remains false
    }

    AdPlayer adGroup;
    if (mediationAvailable) {
      adGroup = new com.google.firebase.crashlytics.internal.network.a_2();
      ((com.google.firebase.crashlytics.internal.network.a_2) adGroup).b = new WeakReference<>(null);
    } else {
      adGroup = new com.mbridge.msdk.video.signal.impl.a_2();
    }

    this.adView = adGroup;
    adGroup.attachAndLoad(activity, adUnit, adRequest.extras, this.callback);
  }

  @Override
  public final void onLoaded(ProgressState state, g_2 event) {
    this.state = state;
    if (adView != null) {
      adView.show();
    }
    if (request != null) {
      tracker.fire(request.second);
    }
  }

  @Override
  public final void destroy() {
    if (adView != null) {
      adView.destroy();
    }
    state = null;
    listener = null;
  }
}
