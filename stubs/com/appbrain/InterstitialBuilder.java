// Stand-in for AppBrain's interstitial (com.appbrain.InterstitialBuilder): never fills.
package com.appbrain;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialBuilder {
    private final AdOptions options;
    private InterstitialListener listener;
    private Activity finishOnExit;

    private InterstitialBuilder(AdOptions options) { this.options = options; }

    public static InterstitialBuilder create(AdOptions options) { return new InterstitialBuilder(options); }

    public static InterstitialBuilder create() { return new InterstitialBuilder(new AdOptions()); }

    public InterstitialBuilder setListener(InterstitialListener l) { listener = l; return this; }

    public InterstitialListener getListener() { return listener; }

    public InterstitialBuilder setFinishOnExit(Activity activity) { finishOnExit = activity; return this; }

    /** No fill: the listener hears NO_FILL later on the main looper. */
    public InterstitialBuilder preload(Context context) {
        standin.Recorder.remember(context);
        standin.Recorder.record("appbrain", "preload " + options.getAdId());
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialListener l = listener;
            if (l != null) l.onAdFailedToLoad(InterstitialListener.InterstitialError.NO_FILL);
        });
        return this;
    }

    /** Nothing was loaded, so nothing shows. */
    public boolean show(Context context) {
        standin.Recorder.record("appbrain", "show " + options.getAdId() + " -> false");
        return false;
    }
}
