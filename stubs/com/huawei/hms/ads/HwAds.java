// Stand-in for Huawei Ads' entry point (com.huawei.hms.ads.HwAds).
package com.huawei.hms.ads;

import android.content.Context;

public final class HwAds {
    private HwAds() { }

    public static void init(Context context) {
        standin.Recorder.remember(context);
        standin.Recorder.record("huawei", "initialize");
    }
}
