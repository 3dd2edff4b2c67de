/*
 * Runs once Huawei's environment check succeeds and starts buying product. It builds a purchase
 * intent request and attaches success and failure listeners to createPurchaseIntent.
 * callback.result is set to FALSE first, so any path that runs callback without changing it sees
 * FALSE.
 */
package com.lanletra;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;

public final class HuaweiPurchaseCallback implements com.huawei.hmf.tasks.f {

	public final DialogShowTask callback;
	public final IapClient client;
	public final PurchaseFulfillmentTask purchaseHelper;
	public final BillingProduct product;

	public HuaweiPurchaseCallback(BillingProduct paramBillingProduct, DialogShowTask paramCallback, IapClient paramIapClient,
						   PurchaseFulfillmentTask paramPurchaseHelper) {
		callback = paramCallback;
		client = paramIapClient;
		purchaseHelper = paramPurchaseHelper;
		product = paramBillingProduct;
	}

	@Override
	public final void onSuccess(Object paramObject) {
		IsEnvReadyResult result = (IsEnvReadyResult) paramObject;
		IapClient client = this.client;
		ProductItem product = this.product;
		DialogShowTask callback = this.callback;
		try {
			callback.result = Boolean.FALSE;
			PurchaseIntentReq paramPurchaseIntentReq = new PurchaseIntentReq();
			paramPurchaseIntentReq.setProductId(product.productId);
			// Ids starting with "subs_" are sent with price type 2 and all others with 1; for
			// example, "subs_year" gives 2.
			paramPurchaseIntentReq.setPriceType(product.productId.startsWith("subs_") ? 2 : 1);
			client.createPurchaseIntent(paramPurchaseIntentReq)
					.addOnSuccessListener(new com.mbridge.msdk.internal.c3.b_2(this, client,
							purchaseHelper, callback, false)
			).addOnFailureListener(new com.google.firebase.platforminfo.c(callback, (byte) 25));
		} catch (Throwable e) {
			e.printStackTrace();
			App.reportError(null, e);
			// If building or submitting the request throws, callback still runs, so the caller is
			// not left waiting.
			callback.run();
		}
	}
}
