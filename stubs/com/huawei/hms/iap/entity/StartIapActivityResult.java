// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.entity): opens the HMS subscription-management screen.
package com.huawei.hms.iap.entity;

import android.app.Activity;
import android.content.Intent;

public final class StartIapActivityResult {
    public void startActivity(Activity activity) {
        activity.startActivity(new Intent("com.huawei.hms.iap.SUBSCRIPTION_MANAGEMENT").setPackage("com.huawei.hwid"));
    }
}
