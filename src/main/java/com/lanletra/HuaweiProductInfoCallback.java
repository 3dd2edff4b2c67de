/*
 * Continues a Huawei IAP product query once the environment check succeeds. It puts an empty
 * BasePurchase array on the callback, then asks the IapClient for info on the in-app SKUs. The
 * reply goes to listeners built with the same skus, callback and failureCallback. Any error thrown
 * while the request is built or sent is logged and runs failureCallback.
 */
package com.lanletra;

import com.google.android.gms.internal.ads.nf;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.ProductInfoReq;

import java.util.ArrayList;

public final class HuaweiProductInfoCallback implements OnSuccessListener {

	public final BaseTask callback;
	public final String[] skus;
	public final IapClient client;
	public final SubscriptionQuery failureCallback;
	public final HuaweiStore owner;
	
	public HuaweiProductInfoCallback(HuaweiStore owner, BaseTask callback, String[] skus, IapClient client, SubscriptionQuery failureCallback) {
		this.callback = callback;
		this.skus = skus;
		this.client = client;
		this.failureCallback = failureCallback;
		this.owner = owner;
	}
	
	@Override
	public final void onSuccess(Object response) {
		final IsEnvReadyResult result = (IsEnvReadyResult) response;
		final BaseTask callback = this.callback;
		final SubscriptionQuery failureCallback = this.failureCallback;
		final String[] skus = this.skus;
		
		try {
			// Sized to the whole skus array, with null entries included.
			callback.result = new BasePurchase[skus.length];
			
			final ArrayList<String> list = new ArrayList<String>();
			
			for (String sku : skus) {
				// Only SKUs with the inapp_ prefix are requested, all as non-consumables. For
				// example, {inapp_a, subs_b, null} asks for just inapp_a.
				if (sku != null && sku.startsWith("inapp_")) {
					list.add(sku);
				}
			}
			
			final ProductInfoReq request = new ProductInfoReq();
			
			request.setPriceType(IapClient.PriceType.IN_APP_NONCONSUMABLE);
			request.setProductIds(list);
			
			// The success listener gets this object, skus, callback and failureCallback with tag
			// 25. The failure listener gets failureCallback with tag 19.
			this.client.obtainProductInfo(request)
			.addOnSuccessListener(new nf(this, skus, callback, failureCallback, (byte) 25))
			.addOnFailureListener(new com.google.common.collect.n2(failureCallback, (byte) 19));
			
		} catch (Throwable t) {
			t.printStackTrace();
			App.logToCrashlytics(null, t);
			// Errors raised here run failureCallback, not callback.
			failureCallback.run();
		}
	}

}
