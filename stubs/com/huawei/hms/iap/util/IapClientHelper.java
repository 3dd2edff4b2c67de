// Stand-in for Huawei HMS IAP (com.huawei.hms.iap.util): reads the purchase return code from the
// result intent ("returnCode" extra; a missing extra counts as cancelled, 60000).
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.entity.PurchaseResultInfo;

public final class IapClientHelper {
    public static PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        return new PurchaseResultInfo(data == null ? 60000 : data.getIntExtra("returnCode", 60000));
    }
}
