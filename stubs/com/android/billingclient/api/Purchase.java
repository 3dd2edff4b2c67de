// Stand-in for Google Play Billing (com.android.billingclient.api): one purchase record.
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

public final class Purchase {
    public final String productId;
    public final int state;
    public boolean acknowledged;

    public Purchase(String productId, int state) {
        this.productId = productId;
        this.state = state;
    }

    public int getPurchaseState() { return state; }

    public List<String> getProducts() { return Collections.singletonList(productId); }

    public boolean isAcknowledged() { return acknowledged; }

    public String getPurchaseToken() { return "token-" + productId; }

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
