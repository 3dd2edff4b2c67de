package com.appbrain.ads;

/**
 * Contains the Google Play advertising information fetched from the Android identifier client.
 */
public final class AdvertisingInfo {
  public final String id;
  public final boolean limitAdTracking;

  public AdvertisingInfo(String id, boolean limitAdTracking) {
    this.id = id;
    this.limitAdTracking = limitAdTracking;
  }

  /**
   * Format is the id, a space, then the flag, as in "<id> true".
   */
  @Override
  public String toString() {
    return id + " " + limitAdTracking;
  }
}
