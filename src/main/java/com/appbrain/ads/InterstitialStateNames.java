/*
 * Maps the interstitial state codes 1 to 7 to debug names for error messages.
 */
package com.appbrain.ads;

/**
 * Contains debug names for the interstitial states.
 */
public abstract class InterstitialStateNames {
  public static String stateName(int state) {
    switch (state) {
    case 1: return "CLOSED";
    case 2: return "PRELOADING";
    case 3: return "PRELOADED";
    case 4: return "PRELOAD_SCHEDULED";
    case 5: return "SHOWING";
    case 6: return "SHOWING_WITHOUT_PRELOAD";
    case 7:
      return "SHOWING_WITH_PENDING_PRELOAD";
    }
    // Any other code yields the four-letter string "null", not a null reference.
    return "null";
  }
}
