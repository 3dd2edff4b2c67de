/*
 * Callback for a billing-support check result or a remote failure.
 */
package com.jaldatia.bazaar.billing.communication;

import com.jaldatia.bazaar.billing.IabResult;

public interface BillingSupportCommunication {
	void onBillingSupportResult(int result);
	void remoteExceptionHappened(IabResult result);
}
