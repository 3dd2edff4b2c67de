/*
 * A static table indexed by BannerSize ordinal maps STANDARD, LARGE and MATCH_PARENT to 1, 2 and
 * 3; sizes not assigned below stay 0.
 */
package com.appbrain.ads;

import com.appbrain.AppBrainBanner;

/** Maps each banner size to its case number in a switch on the size. */
public abstract class BannerSizeMap {
  public static final int[] $SwitchMap$com$appbrain$AppBrainBanner$BannerSize =
      new int[AppBrainBanner.BannerSize.values().length];

  static {
    // Each assignment has its own catch, so a constant missing at run time leaves only its own
    // entry at 0 while the others are still set.
    try {
      $SwitchMap$com$appbrain$AppBrainBanner$BannerSize[AppBrainBanner.BannerSize.STANDARD.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$appbrain$AppBrainBanner$BannerSize[AppBrainBanner.BannerSize.LARGE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$com$appbrain$AppBrainBanner$BannerSize[AppBrainBanner.BannerSize.MATCH_PARENT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
