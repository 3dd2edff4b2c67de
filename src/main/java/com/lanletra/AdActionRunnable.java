/*
 * Runs one of three deferred actions on an AdActivity, picked by the mode byte given at
 * construction. Modes 0 and 1 skip their request once the activity is finished. Any other mode
 * shows an interstitial ad unless the no-ads check passes, using a DeviceRefreshRunnable built
 * from this runnable as the follow-up.
 */
package com.lanletra;

public final class AdActionRunnable implements java.lang.Runnable {

    public final byte mode;

    public final AdActivity owner;

    public AdActionRunnable(
            final AdActivity owner,
            final byte mode
    ) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                if (!owner.finished) {
                    owner.requestPurchaseOffer();
                }
                return;
            case 1:
                if (!owner.finished) {
                    owner.maybeShowReviewDialog();
                }
                return;
            default:
                // The ad path is skipped when isNoAds(true) is true. Otherwise it resets the saved
                // ask time to 0, shows a processing message, and copies adUnitIds so the three
                // interstitial keys below are overwritten only in the copy, never in the owner's
                // map.
                if (!owner.isNoAds(true)) {
                    owner.saveLastAskTime(0L);
                    owner.showProgress(owner.getResources().getString(R.string.message_processing));
                    final java.util.Hashtable<String, String> au = new java.util.Hashtable<String, String>(
                            owner.adUnitIds
                    );
                    au.put("admob_interstitial", "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID");
                    au.put("applovin_interstitial", "YOUR_APPLOVIN_INTERSTITIAL_AD_UNIT_ID");
                    au.put("appbrain_interstitial", "YOUR_APPBRAIN_INTERSTITIAL_AD_ID");
                    AdManager.showInterstitial(
                            new DeviceRefreshRunnable(this, (byte) 0),
                            owner,
                            au
                    );
                }
        }
    }

}
