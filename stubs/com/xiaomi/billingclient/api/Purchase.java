// Stand-in for the Xiaomi billing client (com.xiaomi.billingclient.api).
package com.xiaomi.billingclient.api;

import com.iap.common.apiHelper.IPurchase;

import java.util.ArrayList;
import java.util.Collections;

public final class Purchase implements IPurchase {
    public final String sku;
    public final int state;
    public boolean acknowledged;

    public Purchase(String sku, int state) {
        this.sku = sku;
        this.state = state;
    }

    public int getPurchaseState() { return state; }

    public ArrayList<String> getSkus() { return new ArrayList<>(Collections.singletonList(sku)); }

    public boolean isAcknowledged() { return acknowledged; }

    public String getPurchaseToken() { return "token-" + sku; }
}
