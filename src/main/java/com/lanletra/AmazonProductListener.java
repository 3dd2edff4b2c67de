/*
 * Receives Amazon in-app product data for one request and fills callback.b with one slot per
 * requested SKU, in the same order as skus. Only onProductDataResponse does any work; the other
 * listener methods are empty. After a matching response, callback.run() is reached whether the
 * lookup succeeded, failed or threw.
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

public final class AmazonProductListener implements PurchasingListener {

	public final RequestId[] requestIds;
	public final com.mbridge.msdk.internal.e8.a_2 callback;
	public final String[] skus;
	public final AmazonStore billing;

	public AmazonProductListener(AmazonStore paramAmazonStore, RequestId[] paramArrayOfRequestId,
								 com.mbridge.msdk.internal.e8.a_2 paramCallback, String[] paramArrayOfString) {
		requestIds = paramArrayOfRequestId;
		callback = paramCallback;
		skus = paramArrayOfString;
		billing = paramAmazonStore;
	}

	@Override
	public final void onPurchaseResponse(PurchaseResponse paramPurchaseResponse) {
	}

	@Override
	public final void onPurchaseUpdatesResponse(PurchaseUpdatesResponse paramPurchaseUpdatesResponse) {
	}

	@Override
	public final void onUserDataResponse(UserDataResponse paramUserDataResponse) {
	}

	@Override
	public final void onProductDataResponse(ProductDataResponse paramProductDataResponse) {
		String arrayOfString[] = skus;
		com.mbridge.msdk.internal.e8.a_2 callback = this.callback;
		// A response with another request id leaves callback.b untouched and never runs the
		// callback.
		if (!paramProductDataResponse.getRequestId().equals(requestIds[0])) return; // reject unexpected callbacks
		try {
			if (paramProductDataResponse.getRequestStatus() == ProductDataResponse.RequestStatus.SUCCESSFUL) {
				// The array is sized to skus, and a slot stays null for a null SKU, for a SKU
				// missing from the map, or for one listed as unavailable. For example, skus {a,
				// null, c} with only c available gives {null, null, product c}.
				callback.b = new ProductItem[arrayOfString.length];
				Set<String> unavailableSkus = paramProductDataResponse.getUnavailableSkus();
				Map<String, Product> productMap = paramProductDataResponse.getProductData();
				String sku;
				for (int i = 0; i < arrayOfString.length; ++i) {
					sku = arrayOfString[i];
					if (sku != null) {
						Product product = productMap.get(sku);
						if (product != null) {
							if (!unavailableSkus.contains(product.getSku())) {
								((ProductItem[]) callback.b)[i] = new BillingProduct(billing, product);
							}
						}
					}
				}
			} else {
				// A non-successful status becomes an exception so it is reported by the same catch
				// as other failures. In that case callback.b is left as it was.
				throw new Exception("Billing error " + paramProductDataResponse.getRequestStatus());
			}
		} catch (Throwable e) {
			e.printStackTrace();
			App.reportError(null, e);
		}
		callback.run();
	}
}
