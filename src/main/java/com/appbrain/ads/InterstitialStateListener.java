/*
 * Sits between an InterstitialBuilder2 and the user's listener. Each callback first checks, under
 * the owner's lock, that it is still the owner's wrappedListener, so callbacks from a replaced
 * listener are dropped. It then checks or advances owner.state and, after the lock is released,
 * forwards to owner.listener when that is non-null.
 */
package com.appbrain.ads;

import android.util.Log;

import com.appbrain.InterstitialListener;
import com.appbrain.util.AndroidUtil;
import com.appbrain.util.ErrorReporter;

/**
 * Listener that wraps the user listener and keeps the state of the owning interstitial builder
 * up to date before forwarding the calls.
 */
public final class InterstitialStateListener implements InterstitialListener {
  /**
   * The owning interstitial builder.
   */
  public final InterstitialBuilder2 owner;

  public InterstitialStateListener(InterstitialBuilder2 owner) {
    this.owner = owner;
  }

  @Override
  public void onAdFailedToLoad(InterstitialError error) {
    boolean success;
    boolean isShowing;
    synchronized (owner) {
      if (this != owner.wrappedListener) {
        // This listener is not active anymore.
        success = false;
      } else {
        isShowing = owner.isShowing();
        // A load failure while showing is treated as a dismissal. The user hears onAdFailedToLoad
        // only if onInterstitialDismissed accepts it.
        if (isShowing) {
          Log.println(5, "AppBrain", "Interstitial loading error while showing");
          success = owner.onInterstitialDismissed(this);
        } else if (owner.state != 2 /* PRELOADING */) {
          ErrorReporter.report("", new IllegalStateException("Unexpected state in onInterstitialFailedToLoad: "
              + InterstitialStateNames.stateName(owner.state)));
          success = false;
        } else {
          // On a failed preload, drops the cached entry, cancels the pending preload runnable and
          // returns to CLOSED (1).
          InterstitialBuilder2.cache.remove(owner.config.cacheKey);
          owner.handler.removeCallbacks(owner.preloadRunnable);
          owner.state = 1 /* CLOSED */;
          success = true;
        }
      }
    }
    if (success) {
      final InterstitialListener listener = owner.listener;
      if (listener != null) {
        listener.onAdFailedToLoad(error);
      }
    }
  }

  @Override
  public void onAdLoaded() {
    synchronized (owner) {
      if (this != owner.wrappedListener) {
        return;
      }
      if (owner.state != 2 /* PRELOADING */) {
        ErrorReporter.report("", new IllegalStateException("Unexpected state in onInterstitialLoaded: "
            + InterstitialStateNames.stateName(owner.state)));
        return;
      }
      // Success moves PRELOADING (2) to PRELOADED (3) and cancels the preload runnable; any other
      // state is reported and swallowed.
      owner.handler.removeCallbacks(owner.preloadRunnable);
      owner.state = 3 /* PRELOADED */;
    }
    InterstitialListener listener = owner.listener;
    if (listener != null) {
      listener.onAdLoaded();
    }
  }

  @Override
  public void onClick() {
    synchronized (owner) {
      // Clicks are forwarded only while the owner is showing, as judged by ErrorReporter.check on
      // isShowing().
      if (this != owner.wrappedListener
          || !ErrorReporter.check("Unexpected state in onInterstitialClick: "
              + InterstitialStateNames.stateName(owner.state), owner.isShowing())) {
        return;
      }
    }
    InterstitialListener listener = owner.listener;
    if (listener != null) {
      listener.onClick();
    }
  }

  @Override
  public void onDismissed(boolean clicked) {
    // Runs without this class's lock. onInterstitialDismissed decides whether the dismissal
    // counts, and only then is the user told and owner.onDismiss posted to the main handler.
    boolean success = owner.onInterstitialDismissed(this);
    if (success) {
      final InterstitialListener listener = owner.listener;
      if (listener != null) {
        listener.onDismissed(clicked);
      }
      Runnable onDismiss = owner.onDismiss;
      if (onDismiss != null) {
        AndroidUtil.mainHandler.post(onDismiss);
      }
    }
  }

  @Override
  public void onPresented() {
    synchronized (owner) {
      if (this != owner.wrappedListener
          || !ErrorReporter.check("Unexpected state in onInterstitialPresented: "
              + InterstitialStateNames.stateName(owner.state), owner.isShowing())) {
        return;
      }
    }
    InterstitialListener listener = owner.listener;
    if (listener != null) {
      listener.onPresented();
    }
  }
}
