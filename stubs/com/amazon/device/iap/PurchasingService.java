// Stand-in for Amazon Appstore IAP (com.amazon.device.iap.PurchasingService): no receipts unless a
// test adds them to RECEIPTS, every requested sku exists, and a purchase ends FAILED (not paid).
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.RequestId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PurchasingService {
    public static final List<Receipt> RECEIPTS = new ArrayList<>();
    private static PurchasingListener listener;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void registerListener(Context context, PurchasingListener l) { listener = l; }

    public static RequestId getPurchaseUpdates(boolean reset) {
        standin.Recorder.record("billing", "amazon getPurchaseUpdates");
        RequestId id = new RequestId();
        PurchasingListener l = listener;
        List<Receipt> list = new ArrayList<>(RECEIPTS);
        handler.post(() -> l.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(id, list)));
        return id;
    }

    public static RequestId getProductData(Set<String> skus) {
        RequestId id = new RequestId();
        PurchasingListener l = listener;
        Map<String, Product> map = new HashMap<>();
        for (String sku : skus)
            map.put(sku, new Product(sku));
        handler.post(() -> l.onProductDataResponse(new ProductDataResponse(id, map, new HashSet<>())));
        return id;
    }

    public static RequestId purchase(String sku) {
        standin.Recorder.record("billing", "amazon purchase " + sku + ": FAILED, not paid");
        RequestId id = new RequestId();
        PurchasingListener l = listener;
        handler.post(() -> l.onPurchaseResponse(new PurchaseResponse(id, PurchaseResponse.RequestStatus.FAILED, null)));
        return id;
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult result) { }
}
