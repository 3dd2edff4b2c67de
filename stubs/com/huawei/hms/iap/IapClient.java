// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.IapClient): the environment is ready, nothing is
// owned unless a test adds purchase JSON to OWNED, every requested product exists, and a purchase
// intent has no screen to resolve, so nothing is bought.
package com.huawei.hms.iap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;

import java.util.ArrayList;
import java.util.List;

public final class IapClient {
    /** Purchase JSON per price type (index 0-2); empty unless a test fills it. */
    public static final List<List<String>> OWNED = new ArrayList<>();

    static {
        for (int i = 0; i < 3; i++)
            OWNED.add(new ArrayList<>());
    }

    public void enablePendingPurchase() { }

    public Task<IsEnvReadyResult> isEnvReady() { return Task.success(new IsEnvReadyResult()); }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        standin.Recorder.record("billing", "huawei obtainOwnedPurchases " + req.priceType);
        return Task.success(new OwnedPurchasesResult(new ArrayList<>(OWNED.get(req.priceType))));
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> list = new ArrayList<>();
        for (String id : req.productIds)
            list.add(new ProductInfo(id));
        return Task.success(new ProductInfoResult(list));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        standin.Recorder.record("billing", "huawei purchase " + req.productId + ": no purchase screen, not paid");
        return Task.success(new PurchaseIntentResult());
    }

    public Task<StartIapActivityResult> startIapActivity(StartIapActivityReq req) {
        return Task.success(new StartIapActivityResult());
    }

    public static final class PriceType {
        public static final int IN_APP_CONSUMABLE = 0;
        public static final int IN_APP_NONCONSUMABLE = 1;
        public static final int IN_APP_SUBSCRIPTION = 2;
    }
}
