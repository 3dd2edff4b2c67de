/*
 * Runs once Huawei IAP reports its environment ready, and asks the IapClient for information on
 * the requested in-app products. The result array on cb is sized to the full ID list before the
 * request is sent. A failed request or any exception ends with the ResultCallback being run.
 */
package com.lanletra;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.ProductInfoReq;

import java.util.ArrayList;

public final class ProductsLoadedListener implements OnSuccessListener<IsEnvReadyResult> {
	public final com.mbridge.msdk.internal.e8.a_2 f;
	public final HuaweiStoreOwner o;
	public final String[] s;
	public final IapClient c;
	public final ResultCallback r;

	public ProductsLoadedListener(final HuaweiStoreOwner owner, final com.mbridge.msdk.internal.e8.a_2 callback, final String[] ids, final IapClient client, final ResultCallback result) {
		f = callback;
		s = ids;
		c = client;
		r = result;
		o = owner;
	}

	@Override
	public final void onSuccess(final IsEnvReadyResult result) {
		final ResultCallback done = r;
		final com.mbridge.msdk.internal.e8.a_2 cb = f;
		final String[] ids = s;
		try {
			// Sized to every requested ID, including those filtered out below, so positions match
			// the original array. For {"inapp_pro", "subs_month", null}, the array has length 3
			// while only "inapp_pro" is requested.
			cb.b = new ProductInfo2[ids.length];

			final ArrayList<String> productIds = new ArrayList<String>();
			for (int i = 0; i < ids.length; i++) {
				// Only non-null IDs that start with "inapp_" go into this query.
				if ((ids[i] != null) && (ids[i].startsWith("inapp_")))
					productIds.add(ids[i]);
			}

			final ProductInfoReq req = new ProductInfoReq();
			//To query consumables, set this parameter to 0 (consumable).
			req.setPriceType(1);
			req.setProductIds(productIds);

			c.obtainProductInfo(req).addOnSuccessListener(new com.mbridge.msdk.internal.u8.b_2(this, ids, cb, done)).addOnFailureListener(new com.mbridge.msdk.out.f(done, (byte)24));
		}
		catch (final Throwable e) {
			e.printStackTrace();

			App.reportException(null, e);

			// Any failure before the request is sent still runs done, so the caller is not left
			// waiting.
			done.run();
		}

	}
}
