/*
 * Asks Huawei IAP for price info on the subscription ids only, keeping non-null ids that start
 * with "subs_". Success goes to a HuaweiFailureListener of kind 9 and failure to one of kind 5.
 */
package com.lanletra;

import com.huawei.hms.iap.IapClient;

import java.util.ArrayList;

public final class SubscriptionInfoQuery implements Runnable {

    public final String[] productIds;
    public final IapClient iapClient;
    public final ProductRequest callback;
    public final HuaweiBilling owner;

    public SubscriptionInfoQuery(HuaweiBilling owner, String[] productIds, IapClient iapClient, ProductRequest callback) {
        this.productIds = productIds;
        this.iapClient = iapClient;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void run() {
        String[] productIds = this.productIds;
        // The ProductRequest doubles as the Runnable run when the request cannot be sent.
        Runnable fallback = this.callback;

        try {
            ArrayList<String> ids = new ArrayList<>();
            // An input of ["subs_month", "pro", null] sends only ["subs_month"]; with no matches
            // the request goes out with an empty list.
            for (String productId : productIds) {
                if (productId != null && productId.startsWith("subs_"))
                    ids.add(productId);
            }

            com.huawei.hms.iap.entity.ProductInfoReq req = new com.huawei.hms.iap.entity.ProductInfoReq();

            req.setPriceType(2);
            req.setProductIds(ids);
            iapClient.obtainProductInfo(req)
                    .addOnSuccessListener(new HuaweiFailureListener(this, fallback, (byte) 9))
                    .addOnFailureListener(new HuaweiFailureListener(fallback, (byte) 5));
        } catch (Throwable t) {
            t.printStackTrace();
            App.reportError(null, t);
            fallback.run();
        }
    }
}
