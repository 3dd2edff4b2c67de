package com.lanletra;

/** The interstitial holder under the name some callers use; see AdManager. */
public class ActivityUtils extends AdManager {
}
