/*
 * Handles the Amazon purchase reply for one PurchaseAction and reports the outcome through a
 * PurchaseSuccessHandler. Only onPurchaseResponse acts, and only when the reply's request id
 * equals requestIds[0]. It sets result and productId on the handler and confirms a fresh receipt
 * as fulfilled. It then calls the handler's run whether or not the purchase went through.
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

public final class AmazonPurchaseListener2 implements PurchasingListener {

	public final PurchaseAction item;
	public final PurchaseSuccessHandler result;
	public final RequestId[] requestIds;
	
	public AmazonPurchaseListener2(PurchaseAction item, RequestId[] requestIds, PurchaseSuccessHandler result) {
		this.requestIds = requestIds;
		this.result = result;
		this.item = item;
	}

	@Override
	public final void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
	}
	
	@Override
	public final void onUserDataResponse(UserDataResponse response) {
	}
	
	@Override
	public final void onProductDataResponse(ProductDataResponse response) {
	}
	
	@Override
	public final void onPurchaseResponse(PurchaseResponse response) {
		final PurchaseSuccessHandler result = this.result;
		
		if (!response.getRequestId().equals(this.requestIds[0])) return;
				
		try {
			final PurchaseResponse.RequestStatus status = response.getRequestStatus();
			final PurchaseAction item = this.item;
			
			if (status == PurchaseResponse.RequestStatus.SUCCESSFUL) {
				final Receipt receipt = response.getReceipt();
				
				// A successful status with no receipt, or with a canceled receipt, still counts as
				// not bought.
				if (receipt == null || receipt.isCanceled()) {
					result.result = false;
				} else {

					result.result = true;
					result.productId = item.productId;

					// Fulfillment is reported only for a new, non-canceled receipt.
					PurchasingService.notifyFulfillment(
						receipt.getReceiptId(), 
						FulfillmentResult.FULFILLED);
				}
			} else if (response.getRequestStatus() == 
					PurchaseResponse.RequestStatus.ALREADY_PURCHASED) {
				
				// An item the user already owns counts as bought. No fulfillment call is made
				// here, since this path reads no receipt.
				result.result = true;
				result.productId = item.productId;
			} else {
				// Any other status is thrown and logged, which leaves result and productId as the
				// handler already had them.
				throw new Exception("Billing error " 
						+ response.getRequestStatus());
			}
		} catch (Throwable t) {
			t.printStackTrace();
			App.logToCrashlytics(null, t);
		}
		
		// Reached on every path once the request id has matched.
		result.run();
	}
}
