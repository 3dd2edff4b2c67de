// Stand-in for AdMob's entry point (com.google.android.gms.ads.MobileAds): start-up answers at once on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    private MobileAds() { }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        standin.Recorder.remember(context);
        standin.Recorder.record("admob", "initialize");
        if (listener != null)
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(Collections::emptyMap));
    }

    public static void initialize(Context context) { initialize(context, null); }
}
