/*
 * Continues a Huawei in-app purchase query once the environment check succeeds. It sizes the
 * callback's payload to one PurchaseItem slot per requested SKU, keeps only SKUs starting with
 * "inapp_", and asks the IapClient for their product info as non-consumable in-app items. Success
 * and failure of that query go to listeners built around onFailure. Any exception during setup is
 * reported, and onFailure then runs directly.
 */
package com.lanletra;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.ProductInfoReq;

import java.util.ArrayList;

public final class ProductInfoSuccessListener implements OnSuccessListener<IsEnvReadyResult> {

    public final HuaweiBilling owner;
    public final SubscriptionInfoQuery onFailure;
    public final AbstractSerialTask callback;
    public final String[] skus;
    public final IapClient iapClient;

    public ProductInfoSuccessListener(HuaweiBilling owner, AbstractSerialTask callback, String[] skus,
                                      IapClient iapClient, SubscriptionInfoQuery onFailure) {
        this.callback = callback;
        this.skus = skus;
        this.iapClient = iapClient;
        this.onFailure = onFailure;
        this.owner = owner;
    }

    @Override
    public final void onSuccess(IsEnvReadyResult result) {
        try {
            // The array has skus.length slots even when filtering drops ids; three SKUs of which
            // two start with "inapp_" still give three slots.
            callback.payload = new PurchaseItem[skus.length];

            // Only inapp purchases are allowed here.
            ArrayList<String> productIdList = new ArrayList<>();
            for (String pid : skus)
                if ((pid != null) && pid.startsWith("inapp_"))
                    productIdList.add(pid);

            ProductInfoReq req = new ProductInfoReq();
            // PriceType: 0: consumable; 1: non-consumable; 2: subscription
            req.setPriceType(IapClient.PriceType.IN_APP_NONCONSUMABLE);
            req.setProductIds(productIdList);

            iapClient.obtainProductInfo(req)
                    .addOnSuccessListener(new HuaweiFailureListener(onFailure, onFailure, (byte) 27))
                    .addOnFailureListener(new HuaweiFailureListener(onFailure,
                            (byte) 9)
                    );
        } catch (Throwable e) {
            e.printStackTrace();

            App.reportError(null, e);

            onFailure.run();
        }
    }
}
