/*
 * Declares the callbacks a splash load reports, each carrying the request's AdIdentifiers;
 * SplashAdController installs one implementation on both of its backends.
 */
package com.mbridge.msdk.out;

/**
 * Callbacks for loading a splash ad.
 */
public interface SplashLoadListener {
  /**
   * Called when the load is successful.
   */
  void onLoadSuccessed(AdIdentifiers ids, int lowestCpm);

  /**
   * Called when the load has failed.
   *
   * @param reason the failure reason
   * @param code the failure code
   */
  void onLoadFailed(AdIdentifiers ids, String reason, int code);

  void isSupportZoomOut(AdIdentifiers ids, boolean supported);
}
