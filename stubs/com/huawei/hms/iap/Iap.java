// Stand-in for Huawei HMS IAP (com.huawei.hms.iap).
package com.huawei.hms.iap;

import android.content.Context;

public final class Iap {
    public static IapClient getIapClient(Context context) { return new IapClient(); }
}
