package com.lanletra;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.RequestId;
import com.amazon.device.iap.model.UserDataResponse;
import com.samsung.android.sdk.iap.lib.listener.OnGetOwnedListListener;
import com.samsung.android.sdk.iap.lib.listener.OnGetProductsDetailsListener;
import com.samsung.android.sdk.iap.lib.listener.OnPaymentListener;
import com.samsung.android.sdk.iap.lib.vo.ErrorVo;
import com.samsung.android.sdk.iap.lib.vo.OwnedProductVo;
import com.samsung.android.sdk.iap.lib.vo.ProductVo;
import com.samsung.android.sdk.iap.lib.vo.PurchaseVo;

import java.util.ArrayList;

/**
 * Store listeners of the simple store (StoreContext), picked by kind. Samsung: kind 0, the owned
 * list of the licence check (the first owned item counts); kind 1, product details, each put in
 * the slot of its id; kind 2, the payment result (0 and -1003, already owned, count as paid, 1,
 * cancelled, as not paid). Amazon: kind 3, the purchase response to the request in skus[0]
 * (a SUCCESSFUL receipt that is not cancelled, or ALREADY_PURCHASED, counts as paid; a new
 * receipt is marked fulfilled; other statuses are errors and leave the result unset). Every kind
 * runs its task on every path.
 */
public final class StoreTaskListener implements OnGetOwnedListListener, OnGetProductsDetailsListener, OnPaymentListener,
        PurchasingListener {
    public final byte kind;
    public final Object owner;
    public final Runnable task;
    public final Object[] skus;

    public StoreTaskListener(Runnable task, byte kind) {
        this(null, task, null, kind);
    }

    public StoreTaskListener(Object owner, Runnable task, Object[] skus, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
        this.skus = skus;
    }

    @Override
    public final void onGetOwnedProducts(ErrorVo errorVo, ArrayList<OwnedProductVo> ownedList) {
        OwnershipState state = (OwnershipState) task;
        try {
            if (errorVo.getErrorCode() != 0) {
                // Account and network states leave the result unset; other codes are reported.
                int code = errorVo.getErrorCode();
                if (code != -1014 && code != -1008 && code != -1009 && code != -1010 && code != -1011)
                    throw new Exception("Billing error " + code + " | " + errorVo.getErrorString());
            } else {
                state.updateAvailable = Boolean.FALSE;
                if (ownedList != null && !ownedList.isEmpty()) {
                    state.updateAvailable = Boolean.TRUE;
                    state.updateInfo = ownedList.get(0).getItemId();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        state.run();
    }

    @Override
    public final void onGetProducts(ErrorVo errorVo, ArrayList<ProductVo> productList) {
        ProductRequest request = (ProductRequest) task;
        try {
            if (errorVo.getErrorCode() != 0)
                throw new Exception("Billing error " + errorVo.getErrorCode() + " | " + errorVo.getErrorString());
            request.payload = new PurchaseItem[skus.length];
            if (productList != null)
                for (ProductVo product : productList)
                    for (int i = 0; i < skus.length; i++)
                        if (product.getItemId().equals(skus[i])) {
                            ((PurchaseItem[]) request.payload)[i] = new StoreProduct((StoreContext) owner, product);
                            break;
                        }
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        request.run();
    }

    @Override
    public final void onPayment(ErrorVo errorVo, PurchaseVo purchaseVo) {
        PurchaseSuccessTask result = (PurchaseSuccessTask) task;
        try {
            if (errorVo.getErrorCode() == 0 || errorVo.getErrorCode() == -1003) {
                result.updateAvailable = Boolean.TRUE;
                result.updateInfo = ((StoreProduct) owner).contentId;
            } else if (errorVo.getErrorCode() == 1) {
                result.updateAvailable = Boolean.FALSE;
            } else {
                throw new Exception("Billing error " + errorVo.getErrorCode() + " | " + errorVo.getErrorString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        result.run();
    }

    @Override
    public final void onPurchaseResponse(PurchaseResponse response) {
        if (!response.getRequestId().equals(skus[0]))
            return;
        PurchaseSuccessTask result = (PurchaseSuccessTask) task;
        try {
            if (response.getRequestStatus() == PurchaseResponse.RequestStatus.SUCCESSFUL) {
                // A missing or cancelled receipt is not paid; a paid one is marked fulfilled.
                if (response.getReceipt() != null && !response.getReceipt().isCanceled()) {
                    result.updateAvailable = Boolean.TRUE;
                    result.updateInfo = ((StoreProduct) owner).contentId;
                    PurchasingService.notifyFulfillment(response.getReceipt().getReceiptId(), FulfillmentResult.FULFILLED);
                } else {
                    result.updateAvailable = Boolean.FALSE;
                }
            } else if (response.getRequestStatus() == PurchaseResponse.RequestStatus.ALREADY_PURCHASED) {
                result.updateAvailable = Boolean.TRUE;
                result.updateInfo = ((StoreProduct) owner).contentId;
            } else {
                throw new Exception("Billing error " + response.getRequestStatus());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        result.run();
    }

    @Override
    public final void onProductDataResponse(ProductDataResponse response) {
    }

    @Override
    public final void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
    }

    @Override
    public final void onUserDataResponse(UserDataResponse response) {
    }
}
