/*
 * Delivers a billing query result to the listener of a BillingClientWrapper that the type byte
 * selects; the wrapper builds one task and posts it to its mainHandler. After SKU details are
 * delivered, it may also show floating popups held by FloatModelHolder.
 */
package com.iap.common.model;

import com.google.android.gms.internal.ads.u9;
import com.iap.common.floating.model.FloatModelHolder;
import com.iap.common.floating.model.FloatingPopupManager;
import com.xiaomi.billingclient.api.BillingResult;

import java.util.ArrayList;
import java.util.List;

public final class BillingCallbackTask implements Runnable {
    /**
     * 0 selects the SKU details listener; any other value selects the purchases listener.
     */
    public final byte callbackType;
    public final BillingClientWrapper billingClient;
    public final BillingResult result;
    public final List items;


    public BillingCallbackTask(BillingClientWrapper client, BillingResult resultVal, List listVal, byte type) {
        this.callbackType = type;
        this.billingClient = client;
        this.result = resultVal;
        this.items = listVal;
    }

    @Override
    public final void run() {
        byte listenerType = this.callbackType;
        List list = this.items;
        BillingResult resultVal = this.result;
        BillingClientWrapper client = this.billingClient;
        u9 popupData;
        switch (listenerType) {
            case 0:
                client.skuDetailsListener.onSkuDetailsResponse(resultVal, list);
                // Popups are filtered and shown only when versionCode is at least 113, a floating
                // config exists, and the manager is not dismissed and has popup data.
                if (client.versionCode >= 113 && client.floatingConfig != null) {
                    FloatingPopupManager manager = FloatModelHolder.INSTANCE;
                    if (!manager.dismissed && (popupData = manager.popupData) != null) manager.filterAndShowPopups((ArrayList) popupData.c);
                }
                break;
            default:
                client.purchasesListener.onQueryPurchasesResponse(resultVal, list);
                break;
        }

    }
}
