/*
 * Runs one deferred step on an ActivityBase, chosen by the action byte. Code 0 starts the
 * store-rating check and code 1 the review dialog, each only while the activity is not destroyed.
 * Any other code, unless isNoAds(true) holds, resets the purchase-ask time, shows progress and has
 * AdManager load an interstitial.
 */
package com.lanletra;

import java.util.Hashtable;

public final class ActionRunnable implements Runnable {
	public final byte action;
	public final ActivityBase activity;
	
	private static final short
			ACTION_RATE = 0,
			ACTION_REVIEW = 1;
	
	public ActionRunnable(ActivityBase activity, byte action) {
		this.action = action;
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		switch (action) {
			case ACTION_RATE:
				if (!activity.destroyed) {
					activity.checkFirstStore();
				}
				break;
			case ACTION_REVIEW:
				if (!activity.destroyed) {
					activity.showReviewDialogIfNeeded();
				}
				break;
			default: {
				if (!activity.isNoAds(true)) {
					activity.saveLastAskPurchaseTime(0);
					activity.showProgress(activity.getResources().getString(R.string.message_processing));
					// Copying the settings keeps the four unit-id entries added below out of
					// activity.adSettings.
					Hashtable<String, String> addData = new Hashtable<>(activity.adSettings);
					addData.put("admob_interstitial", "ADMOB_INTERSTITIAL_UNIT_ID");
					addData.put("applovin_interstitial", "APPLOVIN_INTERSTITIAL_UNIT_ID");
					addData.put("huawei_interstitial", "HUAWEI_INTERSTITIAL_UNIT_ID");
					addData.put("appbrain_interstitial", "APPBRAIN_INTERSTITIAL_UNIT_ID");
					AdManager.loadInterstitial(new PrintFlowCallback(this, (byte) 0), activity, addData);
				}
				break;
			}
		}
	}
}
