package com.mbridge.msdk.out;

/**
 * Callbacks for showing a splash ad.
 */
public interface SplashShowListener {


    /**
     * Called on each countdown tick.
     */
    void onAdTick(AdIdentifiers ids, long tick);

    /**
     * Called when the ad has been shown.
     */
    void onShowSuccessed(AdIdentifiers ids);

    /**
     * Called when the ad could not be shown.
     *
     * @param errorMsg reason for failure
     */
    void onShowFailed(AdIdentifiers ids, String errorMsg);


    /**
     * Called when the user clicked the ad.
     */
    void onAdClicked(AdIdentifiers ids);

    /**
     * Called when the ad is dismissed.
     *
     * @param type the way the ad was dismissed
     */
    void onDismiss(AdIdentifiers ids, int type);


}
