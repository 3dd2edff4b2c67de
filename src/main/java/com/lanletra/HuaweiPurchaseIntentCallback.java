/*
 * Starts a Huawei purchase for one PurchaseAction after the environment check succeeds. It first
 * marks resultHolder as not bought. It then builds a purchase intent request for the item's
 * product id and hands client, callbackResult and resultHolder to that request's listeners. If
 * building or sending fails, the error is logged and resultHolder runs at once.
 */
package com.lanletra;

import com.google.android.gms.internal.ads.nf;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;

public final class HuaweiPurchaseIntentCallback implements OnSuccessListener {

	public final PurchaseSuccessHandler callbackResult;
	public final PurchaseAction item;
	public final UiDialogTask resultHolder;
	public final IapClient client;
	
	public HuaweiPurchaseIntentCallback(PurchaseAction item, UiDialogTask result, 
			IapClient client, PurchaseSuccessHandler callbackResult) {
		this.resultHolder = result;
		this.client = client;
		this.callbackResult = callbackResult;
		this.item = item;
	}
	
	@Override
	public final void onSuccess(Object response) {
		final IsEnvReadyResult result = (IsEnvReadyResult) response;
		final IapClient client = this.client;
		final BasePurchase item = this.item;
		final UiDialogTask resultHolder = this.resultHolder;
		
		try {
			// Set before the request so that the catch path below reports no purchase.
			resultHolder.result = false;
			
			final PurchaseIntentReq request = new PurchaseIntentReq();
			
			request.setProductId(item.productId);
			// The price type follows the id prefix: ids starting with subs_ are subscriptions, and
			// all others, such as inapp_pro, are non-consumables.
			request.setPriceType(
				(item.productId.startsWith("subs_") ? IapClient.PriceType.IN_APP_SUBSCRIPTION :
				IapClient.PriceType.IN_APP_NONCONSUMABLE));
			
			// The success listener gets this object, client, callbackResult and resultHolder with
			// tag 26. The failure listener gets resultHolder with tag 20.
			client.createPurchaseIntent(request)
				.addOnSuccessListener(new nf(this, 
					client, this.callbackResult, resultHolder, (byte)26))
				.addOnFailureListener(new com.google.common.collect.n2 (resultHolder, (byte)20));
			
		} catch (Throwable t) {
			t.printStackTrace();
			App.logToCrashlytics(null, t);
			
			resultHolder.run();
		}
	}
	
}
