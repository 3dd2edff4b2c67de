/*
 * Handles paged purchase-update responses from Amazon in-app purchasing for the request whose id
 * is in requestIds[0]; the other callbacks do nothing. It looks for the first receipt that is not
 * canceled, records its SKU, sets updateAvailable to TRUE and reports that receipt as fulfilled.
 * Canceled receipts only set FALSE while nothing has been recorded. While no active receipt is
 * found and more pages exist, it requests the next page. Otherwise it runs the holder, including
 * after errors.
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

public final class PurchaseUpdatesListener implements PurchasingListener {

    public final RequestId[] requestIds;
    public final UpdateCheckTask holder;

    public PurchaseUpdatesListener(RequestId[] requestIds, UpdateCheckTask holder) {
        this.requestIds = requestIds;
        this.holder = holder;
    }

    @Override
    public final void onUserDataResponse(UserDataResponse response) {
    }

    @Override
    public final void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse) {
        // A response whose id differs from the stored one is dropped without running the holder.
        if (!purchaseUpdatesResponse.getRequestId().equals(requestIds[0]))
            return;

        try {
            if (purchaseUpdatesResponse.getRequestStatus() ==
                    PurchaseUpdatesResponse.RequestStatus.SUCCESSFUL) {
                for (Receipt receipt : purchaseUpdatesResponse.getReceipts())
                    if (receipt.isCanceled()) {
                        if (holder.updateAvailable == null)
                            holder.updateAvailable = Boolean.FALSE;
                    } else {
                        holder.updateAvailable = Boolean.TRUE;
                        holder.updateInfo = receipt.getSku();

                        PurchasingService.notifyFulfillment(receipt.getReceiptId(),
                                FulfillmentResult.FULFILLED);
                        break;
                    }

                // Ask for the next page while no active purchase has been found
                if (!Boolean.TRUE.equals(holder.updateAvailable) && purchaseUpdatesResponse.hasMore()) {
                    // The new id replaces the old one in the shared array, so the id check above
                    // accepts the next page; returning here delays holder.run until the last page.
                    requestIds[0] = PurchasingService.getPurchaseUpdates(false);
                    return;
                }
            } else
                throw new Exception("Billing error " + purchaseUpdatesResponse.getRequestStatus());
        } catch (Throwable e) {
            e.printStackTrace();

            App.reportError(null, e);
        }

        holder.run();
    }

    @Override
    public final void onProductDataResponse(ProductDataResponse productDataResponse) {
    }

    @Override
    public final void onPurchaseResponse(PurchaseResponse purchaseResponse) {
    }
}
