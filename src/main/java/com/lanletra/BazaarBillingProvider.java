/*
 * Store provider built on p_2 objects: checkAuthorization and queryProducts each create a new p_2
 * and pass its j a StoreSetupListener tagged 0 or 2. If any Throwable is thrown during setup, it
 * is reported and the waiting callback runs at once, so the caller is never left without a reply.
 */
package com.lanletra;

import com.jaldatia.bazaar.billing.p_2;

public final class BazaarBillingProvider extends StoreProvider {
	
	public BazaarBillingProvider(ActivityBase activity) {
		super(activity);
	}
	
	@Override
	public final void checkAuthorization(OwnershipState ownershipState) {
		try {
			p_2 client = new p_2(activity);
			client.j(new StoreSetupListener(this, ownershipState, client, null, (byte) 0));
		} catch (Throwable e) {
			e.printStackTrace();
			App.reportError(null, e);
			ownershipState.run();
		}
	}
	
	@Override
	public final void queryProducts(String[] items, ProductRequest request) {
		try {
			p_2 client = new p_2(activity);
			client.j(new StoreSetupListener(this, request, client, items, (byte) 2));
		} catch (Throwable e) {
			e.printStackTrace();
			App.reportError(null, e);
			request.run();
		}
	}
	
	@Override
	public final Runnable createUpdateTask() {
		return new BazaarOpenRunnable(this, (byte) 0);
	}
	
	@Override
	public final Runnable createBuyTask(String url) {
		// The url argument is not passed on; the runnable receives only tag 1.
		return new BazaarOpenRunnable(this, (byte) 1);
	}
}
