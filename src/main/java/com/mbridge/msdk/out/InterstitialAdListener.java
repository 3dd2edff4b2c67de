/*
 * Callbacks for an interstitial ad's lifecycle; each receives the unit's AdIdentifiers, and
 * onAdClose also receives the RewardData.
 */
package com.mbridge.msdk.out;

public interface InterstitialAdListener {
  /**
   * Called when the ad data has been loaded.
   */
  void onLoadSuccess(AdIdentifiers ids);


  /**
   * Called when the ad could not be shown.
   *
   * @param errorMsg failure reason
   */
  void onShowFail(AdIdentifiers ids, String errorMsg);

  /**
   * Called when the ad has been shown.
   */
  void onAdShow(AdIdentifiers ids);

  /**
   * Called when the ad is closed.
   */
  void onAdClose(AdIdentifiers ids, RewardData info);



  void onVideoAdClicked(AdIdentifiers ids);

  void onVideoComplete(AdIdentifiers ids);



  void onEndcardShow(AdIdentifiers ids);



  /**
   * Video loading is reported by its own success and failure callbacks, separate from
   * onLoadSuccess.
   */
  void onVideoLoadSuccess(AdIdentifiers ids);

  void onVideoLoadFail(AdIdentifiers ids, String msg);
}
