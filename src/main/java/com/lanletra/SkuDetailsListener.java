/*
 * Receives SKU detail results, wraps each in SkuDetailsStore and stores it in the callback's
 * payload array at the index of its matching requested SKU, then ends the billing connection and
 * runs the callback.
 */
package com.lanletra;

import com.xiaomi.billingclient.api.BillingClient;
import com.xiaomi.billingclient.api.BillingResult;
import com.xiaomi.billingclient.api.SkuDetails;
import com.xiaomi.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public final class SkuDetailsListener implements SkuDetailsResponseListener {

	public final String skus[];
	public final AbstractSerialTask callback;
	public final BillingClient billingClient;
	public final SkuDetailsListener2 owner;

	public SkuDetailsListener(SkuDetailsListener2 owner, String skus[], AbstractSerialTask callback, BillingClient billingClient) {
		super();
		this.skus = skus;
		this.callback = callback;
		this.billingClient = billingClient;
		this.owner = owner;
	}

	@Override
	public void onSkuDetailsResponse(BillingResult billingResult, List list) {
		AbstractSerialTask host = callback;
		try {
			// Code 3 leaves the array untouched without a report; unmatched details are dropped,
			// and with duplicate SKUs only the first index is filled.
			if (billingResult.getResponseCode() == 0) {
				for (Object detail : list) {
					PurchaseItem skuDetails = new SkuDetailsStore(owner.owner.owner, (SkuDetails)detail);
					for (int j = 0; j < skus.length; j++) {
						if (skuDetails.contentId.equals(skus[j])) {
							((PurchaseItem[])host.payload)[j] = skuDetails;
							break;
						}
					}
				}
			} else if (billingResult.getResponseCode() != 3) {
				throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
			}
		} catch (Throwable e) {
			e.printStackTrace();
			App.reportError(null, e);
		}
		// Both steps are guarded, so host.run() runs once for each response.
		try {
			billingClient.endConnection();
		} catch (Throwable e) {
			e.printStackTrace();
			App.reportError(null, e);
		}
		host.run();
	}
}
