// Stand-in support for AppLovin MAX: every load ends in a no-fill error, posted to the main looper.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

final class NoFill {
    private NoFill() { }

    static final MaxError ERROR = new MaxError() {
        @Override
        public int getCode() { return NO_FILL; }

        @Override
        public String getMessage() { return "No fill"; }
    };

    static void post(String what, String adUnitId, MaxAdListener listener) {
        standin.Recorder.record("applovin", "load " + what + " " + adUnitId + " -> no fill");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, ERROR);
        });
    }
}
