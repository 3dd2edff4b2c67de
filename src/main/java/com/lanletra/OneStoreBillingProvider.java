/*
 * Store provider built on m_2 objects: checkAuthorization and queryProducts each create a new m_2
 * and pass its j a StoreSetupListener tagged 10 or 14. Any Throwable during setup is reported and
 * the waiting callback runs at once, so callers always get a reply. Update and buy tasks are
 * OneStoreOpenRunnable instances tagged 0 and 1, and the store id and package are fixed strings.
 */
package com.lanletra;

import com.lanrania.sdk.iap.m_2;

public final class OneStoreBillingProvider extends StoreProvider {
	
	public OneStoreBillingProvider(ActivityBase activity) {
		super(activity);
	}
	
	@Override
	public final void checkAuthorization(OwnershipState ownershipState) {
		try {
			m_2 billing = new m_2(activity, null);
			billing.j(new StoreSetupListener(this, ownershipState, billing, null, (byte) 10));
		} catch (Throwable e) {
			e.printStackTrace();
			App.reportError(null, e);
			ownershipState.run();
		}
	}
	
	@Override
	public final void queryProducts(String[] items, ProductRequest request) {
		try {
			m_2 billing = new m_2(activity, null);
			billing.j(new StoreSetupListener(this, request, billing, items, (byte) 14));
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
		// The url argument is not passed on; the runnable receives only tag 1.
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
