/*
 * Takes the product data reply from the Amazon purchasing API and turns it into BasePurchase
 * entries for a waiting BaseTask. Only onProductDataResponse does any work, and the other three
 * callbacks are empty. The reply is handled only when its request id equals requestIds[0]. The
 * callback's run is then called whether the array was filled or an error was logged.
 */
package com.lanletra;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.Map;
import java.util.Set;

public final class AmazonCatalogListener implements PurchasingListener {

	public final BaseTask callback;
	public final String[] skus;
	public final ActivityHost activity;
	public final RequestId[] requestIds;
	
	public AmazonCatalogListener(ActivityHost activity, RequestId[] requestIds, BaseTask callback, String[] skus) {
		this.requestIds = requestIds;
		this.callback = callback;
		this.skus = skus;
		this.activity = activity;
	}

	@Override
	public final void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
	}
	
	@Override
	public final void onUserDataResponse(UserDataResponse response) {
	}
	
	@Override
	public final void onPurchaseResponse(PurchaseResponse response) {
	}
	
	@Override
	public final void onProductDataResponse(ProductDataResponse response) {
		final String[] skus = this.skus;
		final BaseTask callback = this.callback;
		
		// Replies to other requests are dropped, and the callback is not run for them.
		if (!response.getRequestId().equals(this.requestIds[0])) return;
		
		try {
			if (response.getRequestStatus() != ProductDataResponse.RequestStatus.SUCCESSFUL) 
				throw new Exception("Billing error " + response.getRequestStatus()); 

			final BasePurchase[] purchases; 
			
			// A non-successful status throws before this line, so result is not set on that path.
			// Each slot lines up with the same index in skus.
			callback.result = purchases = new BasePurchase[skus.length];
			
			final Set<String> bad = response.getUnavailableSkus();
			final Map<String, Product> data = response.getProductData();
			
			for (int i = 0; i < skus.length; i++) {
				final String s = skus[i];
				
				if (s == null) continue;
				
				final Product product = data.get(s);
				
				// Null SKUs, SKUs missing from the product data and SKUs listed as unavailable
				// leave their slot null. For example, skus {a, null, b} with only b available
				// gives {null, null, purchase for b}.
				if (product == null || bad.contains(product.getSku())) continue;
				
				purchases[i] = new PurchaseAction(this.activity, product);
			}
			
		} catch (Throwable t) {
			t.printStackTrace();
			App.logToCrashlytics(null, t);
		}
		
		// Runs after success and failure alike, so the callback has to inspect result itself.
		callback.run();
	}
}
