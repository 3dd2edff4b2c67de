/*
 * Handles Amazon Appstore purchase-update responses to find out whether the user holds an active
 * purchase, and records the result on a PurchaseCallback. Only responses whose request ID matches
 * requestIds[0] count. That one-element array is rewritten whenever another page is requested, so
 * the listener keeps following its own query. The callback is run once: when paging stops, when
 * the status is not successful, or when an error occurs.
 */
package com.lanletra;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.Set;

public final class AmazonPurchaseListener implements PurchasingListener {
	public final PurchaseCallback callback;
	public final RequestId[] requestIds;

	public AmazonPurchaseListener(final RequestId[] ids, final PurchaseCallback c) {
		requestIds = ids;
		callback = c;
	}

	/**
	 * Product, purchase and user data responses are not used by this listener.
	 */
	@Override
	public final void onProductDataResponse(final ProductDataResponse productDataResponse) {
	}

	@Override
	public final void onPurchaseResponse(final PurchaseResponse purchaseResponse) {
	}

	@Override
	public final void onUserDataResponse(final UserDataResponse userDataResponse) {
	}

	@Override
	public final void onPurchaseUpdatesResponse(final PurchaseUpdatesResponse purchaseUpdatesResponse) {
		final PurchaseCallback cb = callback;

		// Responses to other requests are dropped without running the callback.
		if (!purchaseUpdatesResponse.getRequestId().equals(requestIds[0]))
			return;

		try {
			switch (purchaseUpdatesResponse.getRequestStatus()) {
				case SUCCESSFUL:
					final Set<Receipt> receipts = purchaseUpdatesResponse.getReceipts();
					// A cancelled receipt sets purchased to FALSE only if nothing was recorded
					// yet. The first active receipt sets TRUE and its SKU, is marked fulfilled,
					// and ends the loop.
					for (final Receipt r : receipts) {
						if (r.isCanceled()) {
							if (cb.purchased == null)
								cb.purchased = Boolean.FALSE;
							continue;
						}

						cb.purchased = Boolean.TRUE;
						cb.sku = r.getSku();

						PurchasingService.notifyFulfillment(r.getReceiptId(), FulfillmentResult.FULFILLED);
						break;
					}

					// With no active receipt and more pages left, the next page is requested and
					// the method returns without running cb. For example, a page holding only a
					// cancelled receipt leaves purchased FALSE and waits for the next response.
					if (
							!Boolean.TRUE.equals(cb.purchased) && purchaseUpdatesResponse.hasMore()
					) {
						requestIds[0] = PurchasingService.getPurchaseUpdates(false);
						return;
					}

					break;
				case FAILED:
				case NOT_SUPPORTED:
				default:
					// Any non-successful status becomes an exception, so it is reported and then
					// falls through to cb.run with purchased unchanged.
					throw new Exception("Billing error " + purchaseUpdatesResponse.getRequestStatus());
			}
		}
		catch (final Throwable e) {
			e.printStackTrace();

			App.reportException(null, e);
		}

		cb.run();
	}
}
