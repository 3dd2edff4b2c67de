// Stand-in for AppLovin's SDK entry point (com.applovin.sdk.AppLovinSdk): start-up answers at once on the main looper.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private Context context;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        standin.Recorder.remember(context);
        if (instance == null) instance = new AppLovinSdk();
        if (instance.context == null && context != null) instance.context = context.getApplicationContext();
        return instance;
    }

    public Context getApplicationContext() { return context; }

    public void setMediationProvider(String provider) { }

    public void initializeSdk(SdkInitializationListener listener) {
        standin.Recorder.record("applovin", "initialize");
        if (listener != null)
            new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
