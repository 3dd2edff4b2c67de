/*
 * Runnable that asks the Huawei IapClient for details of subscription products. run keeps only ids
 * starting with "subs_", requests them with price type 2, and attaches two listeners. The success
 * listener gets this request, the full id array and the callback, and the failure listener gets
 * the callback. If building or sending the request throws, the error is reported and the callback
 * runs directly.
 */
package com.lanletra;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ProductInfoReq;

import java.util.ArrayList;

public final class PurchaseRequest implements Runnable
{
    public final HuaweiBillingStore owner;

    public final String[] productIds;

    public final IapClient client;

    public final com.mbridge.msdk.internal.e8.a_2 callback;

    public PurchaseRequest(HuaweiBillingStore huaweiBillingStore, String[] productIds, IapClient iapClient, com.mbridge.msdk.internal.e8.a_2 callback) {
        this.productIds = productIds;
        this.client = iapClient;
        this.callback = callback;
        this.owner = huaweiBillingStore;
    }

    @Override
    public final void run() {
        String[] productIds = this.productIds;
        com.mbridge.msdk.internal.e8.a_2 callback = this.callback;
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            for (String str : productIds) {
                // Null ids and ids without the "subs_" prefix are skipped; if none match, the
                // request still goes out with an empty list.
                if (str != null && str.startsWith("subs_")) {
                    arrayList.add(str);
                }
            }
            ProductInfoReq productInfoReq = new ProductInfoReq();
            productInfoReq.setPriceType(2);
            productInfoReq.setProductIds(arrayList);
            // The success listener gets the unfiltered productIds, not the filtered list.
            this.client.obtainProductInfo(productInfoReq).addOnSuccessListener(new com.google.firebase.remoteconfig.internal.h_2(this, productIds, callback, false, (byte) 22)).addOnFailureListener(new com.mbridge.msdk.nativex.view.mbfullview.c(callback, (byte) 25));
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportException(null, t);
            // The caller is still answered when no listener could be attached.
            callback.run();
        }
    }
}
