/*
 * Runnable that asks an IapClient for product info on the subscription ids among those given. On
 * success, the listener gets the full original id array and the callback; on failure, the callback
 * runs through a listener adapter.
 */
package com.lanletra;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfoReq;

import java.util.ArrayList;

public final class SubscriptionQuery implements Runnable {
    public final String[] productIds;
    public final IapClient client;
    public final BaseTask callback;
    public final HuaweiStore owner;

    public SubscriptionQuery(HuaweiStore huaweiStore, String[] strArr, IapClient iapClient, BaseTask baseTask) {
        this.productIds = strArr;
        this.client = iapClient;
        this.callback = baseTask;
        this.owner = huaweiStore;
    }

    public final void run() {
        String[] strArr = this.productIds;
        Runnable runnable = this.callback;
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            for (String str : strArr) {
                // Only non-null ids starting with subs_ are sent; if none match, an empty list is
                // still requested.
                if (str != null && str.startsWith("subs_")) {
                    arrayList.add(str);
                }
            }
            ProductInfoReq productInfoReq = new ProductInfoReq();
            productInfoReq.setPriceType(2);
            productInfoReq.setProductIds(arrayList);
            this.client.obtainProductInfo(productInfoReq).addOnSuccessListener(new com.google.android.play.core.assetpacks.d0(this, strArr, runnable, false, (byte) 24)).addOnFailureListener(new ListenerAdapter(runnable, (byte) 0));
        } catch (Throwable th) {
            th.printStackTrace();
            App.logToCrashlytics((String) null, th);
            // A failure thrown here runs the callback directly.
            runnable.run();
        }
    }
}
