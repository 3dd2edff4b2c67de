// Stand-in support for Huawei Ads: every load ends in a no-fill error, posted to the main looper.
package com.huawei.hms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() { }

    public static void post(String what, Runnable report) {
        standin.Recorder.record("huawei", "load " + what + " -> no fill");
        new Handler(Looper.getMainLooper()).post(report);
    }
}
