// Stand-in for the Xiaomi billing client's purchase interface (com.iap.common.apiHelper).
package com.iap.common.apiHelper;

import java.util.ArrayList;

public interface IPurchase {
    int getPurchaseState();

    ArrayList<String> getSkus();

    boolean isAcknowledged();

    String getPurchaseToken();
}
