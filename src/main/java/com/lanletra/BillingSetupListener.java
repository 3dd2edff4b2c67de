/*
 * First step of loading product details once the billing client connects. On OK it allocates a
 * ProductInfo2 array in holder.b with one slot per product id. It then queries the "inapp_" ids
 * with a ProductDetailsListener2, which continues the chain and handles the finish. Any other
 * result falls through to holder.run() and closing the connection.
 */
package com.lanletra;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.List;

public final class BillingSetupListener implements BillingClientStateListener {
	public final BillingClient client;
	public final GalaxyStore owner;
	public final com.mbridge.msdk.internal.e8.a_2 holder;
	public final String[] productIds;

	public BillingSetupListener(GalaxyStore owner, com.mbridge.msdk.internal.e8.a_2 holder, String[] productIds, BillingClient client) {
		this.holder = holder;
		this.productIds = productIds;
		this.client = client;
		this.owner = owner;
	}

	@Override
	public final void onBillingSetupFinished(BillingResult billingResult) {
		BillingClient client = this.client;
		String[] productIds = this.productIds;
		com.mbridge.msdk.internal.e8.a_2 holder = this.holder;
		try {
			if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
				// The array must exist before the query starts, since ProductDetailsListener2
				// writes into it by index.
				holder.b = new ProductInfo2[productIds.length];
				List<QueryProductDetailsParams.Product> list = new ArrayList<>();
				for (String s : productIds) {
					if ((s != null) && s.startsWith("inapp_")) {
						list.add(QueryProductDetailsParams.Product.newBuilder().setProductId(s).setProductType(BillingClient.ProductType.INAPP).build());
					}
				}
				client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(list).build(), new ProductDetailsListener2(this, productIds, holder, client));
				return;
			}
			// BILLING_UNAVAILABLE ends quietly. Other codes, and any exception while starting the
			// query, are reported before the same holder.run() and endConnection.
			if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
				throw new Exception("Billing error " + billingResult.getResponseCode() + " | " + billingResult.getDebugMessage());
			}
		} catch (Throwable t) {
			t.printStackTrace();
			App.reportException(null, t);
		}
		holder.run();
		try {
			client.endConnection();
		} catch (Throwable e) {
			e.printStackTrace();
			App.reportException(null, e);
		}
	}

	@Override
	public final void onBillingServiceDisconnected() {
	}
}
