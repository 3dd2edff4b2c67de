/*
 * Delivers one interstitial event to the listener entry registered under an id in
 * EventPoster.viewTags. The entry's presented and clicked flags make onPresented and onClick fire
 * once each. Failure and dismissal end the entry and remove it from the registry.
 */
package com.appbrain.ads;

import com.appbrain.InterstitialListener;
import com.appbrain.util.DebugLogger;

public final class ListenerEventRunnable implements Runnable {
  public final int eventType;
  public final int listenerId;

  public ListenerEventRunnable(int eventType, int id) {
    this.eventType = eventType;
    this.listenerId = id;
  }

  @Override
  public final void run() {
    ListenerEntry entry = EventPoster.viewTags.get(listenerId);
    // For an unknown id the event is only logged as a warning; codes other than 1 to 4 appear as
    // "null" in the message.
    if (entry == null) {
      String eventName;
      if (eventType == 1) {
        eventName = "CREATED";
      } else if (eventType == 2) {
        eventName = "CREATION_FAILED";
      } else if (eventType == 3) {
        eventName = "DISMISSED";
      } else if (eventType == 4) {
        eventName = "AD_CLICKED";
      } else {
        eventName = "null";
      }
      DebugLogger.logWarning("", new IllegalStateException(
          "Event listener ID unknown: "
              + eventName
              + " id "
              + listenerId));
      return;
    }

    try {
      // Event codes are mapped to kinds 0 to 3 by EventKind.toKind before dispatch.
      int eventKind = EventKind.toKind(eventType);
      if (eventKind == 0) {
        // Created.
        if (!entry.presented) {
          entry.presented = true;
          entry.listener.onPresented();
        }
        // The entry stays registered.
      } else if (eventKind == 1) {
        // Creation failed.
        boolean presented = entry.presented;
        InterstitialListener listener = entry.listener;
        try {
          // A failure after the ad was shown is reported as a dismissal carrying the click flag,
          // not as a load error.
          if (presented) {
            listener.onDismissed(entry.clicked);
          } else {
            listener.onAdFailedToLoad(InterstitialListener.InterstitialError.ERROR);
          }
        } finally {
          // The finally block removes the entry even when the listener throws.
          EventPoster.viewTags.remove(listenerId);
        }
      } else if (eventKind == 2) {
        // Dismissed.
        try {
          entry.listener.onDismissed(entry.clicked);
        } finally {
          EventPoster.viewTags.remove(listenerId);
        }
      } else if (eventKind == 3) {
        // Ad clicked.
        if (!entry.clicked) {
          entry.clicked = true;
          entry.listener.onClick();
        }
        // The entry stays registered.
      }
    } catch (Throwable t) {
      // Listener exceptions are printed and go no further than run().
      t.printStackTrace();
    }
  }
}
