// Stand-in for Huawei HMS (com.huawei.hms.utils): HMS Core counts as enabled when its package is installed.
package com.huawei.hms.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class HMSPackageManager {
    private final Context context;

    private HMSPackageManager(Context context) { this.context = context; }

    public static HMSPackageManager getInstance(Context context) { return new HMSPackageManager(context); }

    public PackageManagerHelper.PackageStates getHMSPackageStates() {
        try {
            context.getPackageManager().getApplicationInfo("com.huawei.hwid", 0);
            return PackageManagerHelper.PackageStates.ENABLED;
        } catch (PackageManager.NameNotFoundException e) {
            return PackageManagerHelper.PackageStates.NOT_INSTALLED;
        }
    }
}
