package com.appbrain.ads;

import android.util.Log;

import com.appbrain.AdId;
import com.appbrain.AdOptions;
import com.appbrain.util.ErrorReporter;

import java.io.Serializable;

public final class InterstitialOptions implements Serializable {
  public final String analyticsString;
  public final AdOptions.Type type;
  public final AdOptions.Theme theme;
  public final AdOptions.ScreenType screenType;
  public final AdId adId;

  /**
   * Copies every field of options except the analytics string, which name replaces.
   */
  public InterstitialOptions(InterstitialOptions options, String name) {
    this.analyticsString = name;
    type = options.type;
    theme = options.theme;
    screenType = options.screenType;
    adId = options.adId;
  }

  public InterstitialOptions(AdOptions options) {
    // A null AdOptions is swapped for a default one, so the fields take AdOptions' default values.
    if (options == null) {
      options = new AdOptions();
    }
    analyticsString = options.getAnalyticsString();
    type = options.getType();
    theme = options.getTheme();
    screenType = options.getScreenType();
    adId = options.getAdId();
  }

  /**
   * Validates the supplied id and makes sure that it is an interstitial id.
   */
  public static AdId validateAdId(AdId id) {
    AdId validatedAdId = id;
    // A null id passes through unchanged. An id that is not an interstitial id is reported, logged
    // at error level under the AppBrain tag, and then replaced by null.
    if (validatedAdId != null && !validatedAdId.isInterstitialId()) {
      String errorMsg = "Ad id '" + validatedAdId + "' is not an interstitial id. Using no ad id instead.";
      ErrorReporter.report("", new IllegalStateException(errorMsg));
      Log.println(Log.ERROR, "AppBrain", errorMsg);
      validatedAdId = null;
    }
    return validatedAdId;
  }

  @Override
  public final String toString() {
    // Lists every field, with the analytics string in quotes.
    return "InterstitialOptions{customAnalytics='" + analyticsString + '\'' + ", type=" + type + ", theme=" + theme + ", screenType=" + screenType + ", adId=" + adId + '}';
  }
}
