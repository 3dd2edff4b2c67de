package com.lanletra;

import com.lanrania.sdk.iap.m_2;
import com.google.android.gms.measurement.internal.g_2;
import com.google.android.gms.measurement.internal.j_2;

public final class OneStoreBillingProvider extends StoreProvider {
	
	public OneStoreBillingProvider(ActivityBase activity) {
		super(activity);
	}
	
	@Override
	public final void checkAuthorization(OwnershipState ownershipState) {
		// If building or connecting the client throws anything, ownershipState still runs, so the
		// caller is not left waiting.
		try {
			m_2 billing = new m_2(activity, new j_2((byte) 26));
			billing.j(new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.d1(billing, ownershipState));
		} catch (Throwable e) {
			e.printStackTrace();
			App.reportError(null, e);
			ownershipState.run();
		}
	}
	
	@Override
	public final void queryProducts(String[] items, ProductRequest request) {
		try {
			// Each query builds its own client, separate from the one used for the authorization
			// check.
			m_2 billing = new m_2(activity, new g_2((byte) 27));
			billing.j(new TaskHandler(this, request, items, billing, (byte) 0));
		} catch (Throwable e) {
			e.printStackTrace();
			App.reportError(null, e);
			request.run();
		}
	}
	
	@Override
	public final Runnable createUpdateTask() {
		return new OneStoreOpenRunnable(this, (byte) 0);
	}
	
	@Override
	public final Runnable createBuyTask(String url) {
		// url is not used. Buy and update differ only in the mode byte given to
		// OneStoreOpenRunnable.
		return new OneStoreOpenRunnable(this, (byte) 1);
	}
	
	@Override
	public final String getStoreId() {
		return "onestore";
	}
	
	@Override
	public final String getStorePackage() {
		return "com.skt.skaf.A000Z00040";
	}
}
