// Stand-in support for AdMob: every load ends in a no-fill error, posted to the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() { }

    public static void post(String what, Runnable report) {
        standin.Recorder.record("admob", "load " + what + " -> no fill");
        new Handler(Looper.getMainLooper()).post(report);
    }

    public static LoadAdError error() { return LoadAdError.noFill(); }
}
