/*
 * Reads the advertising ID and the limit-ad-tracking flag through Google Play services and wraps
 * them in an AdvertisingInfo.
 */
package com.appbrain.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.ironsource.wh;

import java.io.IOException;

/**
 * Fetches the Google Play advertising identifier.
 */
public abstract class AdvertisingIdFetcher {

  public static AdvertisingInfo fetchAdvertisingInfo(Context context) throws IOException {
    try {
      AdvertisingIdClient.Info adInfo = 
          AdvertisingIdClient.getAdvertisingIdInfo(context);
      return new AdvertisingInfo(adInfo.getId(), adInfo.isLimitAdTrackingEnabled());
    } catch (GooglePlayServicesRepairableException e) {
      wh.g();
    } catch (GooglePlayServicesNotAvailableException e) {
      wh.b();
    }
    // Reached only after one of the two Play services exceptions, so callers must handle null. An
    // IOException from the client still propagates.
    return null;
  }
}
