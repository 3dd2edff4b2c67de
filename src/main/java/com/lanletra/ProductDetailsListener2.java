/*
 * Second step of loading product details, handling the in-app query started by
 * BillingSetupListener. Each returned product is stored in the ProductInfo2 array in holder.b, at
 * the index of its id. The subscription query is then started with a ProductDetailsListener. A
 * failed in-app result is reported, or skipped silently for BILLING_UNAVAILABLE, but the
 * subscription query still runs. If starting that query throws, holder.run() is called and the
 * connection ended, matching BillingSetupListener's failure path.
 */
package com.lanletra;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryProductDetailsResult;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetailsListener2 implements ProductDetailsResponseListener {

	public final BillingClient client;
	public final com.mbridge.msdk.internal.e8.a_2 holder;
	public final String[] productIds;
	public final BillingSetupListener owner;

	public ProductDetailsListener2(BillingSetupListener owner, String[] productIds, com.mbridge.msdk.internal.e8.a_2 holder, BillingClient client) {
		this.productIds = productIds;
		this.holder = holder;
		this.client = client;
		this.owner = owner;
	}

	@Override
	public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult productDetailsResult) {
		BillingClient client = this.client;
		com.mbridge.msdk.internal.e8.a_2 holder = this.holder;
		String[] productIds = this.productIds;
		try {
			if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
				if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
					throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
				}
			} else {
				// Products whose id is not in productIds are dropped. With duplicate ids only the
				// first matching slot is filled, and unmatched ids keep null entries.
				for (ProductDetails details : productDetailsResult.getProductDetailsList()) {
					ProductInfo2 info = new ProductDetailsItem(owner.owner, details);
					for (int i = 0; i < productIds.length; ++i) {
						if (info.productId.equals(productIds[i])) {
							// holder.b must already hold an array of length productIds.length,
							// which BillingSetupListener creates before the in-app query.
							ProductInfo2[] infos = (ProductInfo2[]) holder.b;
							infos[i] = info;
							break;
						}
					}
				}
			}
		} catch (Throwable t) {
			t.printStackTrace();
			App.reportException(null, t);
		}
		try {
			List<QueryProductDetailsParams.Product> list = new ArrayList<>();
			for (String s : productIds) {
				// Only ids with the "subs_" prefix are queried here, and null ids are skipped.
				if ((s != null) && s.startsWith("subs_")) {
					list.add(QueryProductDetailsParams.Product.newBuilder().setProductId(s).setProductType(BillingClient.ProductType.SUBS).build());
				}
			}
			client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(list).build(), new ProductDetailsListener(this, productIds, holder, client));
		} catch (Throwable t) {
			t.printStackTrace();
			App.reportException(null, t);
			holder.run();
			try {
				client.endConnection();
			} catch (Throwable e) {
				e.printStackTrace();
				App.reportException(null, e);
			}
		}
	}
}
