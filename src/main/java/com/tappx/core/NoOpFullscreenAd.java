package com.tappx.core;

import android.app.Activity;
import android.os.Bundle;

public final class NoOpFullscreenAd implements FullscreenAd {

    @Override
    public final void load(Activity activity, String notSure, Bundle stillAnnoyingWhatThisIs, AdLoadRequest anotherEnigma) {
        FullscreenAdListener aBunchOfSystemCallsEtc = anotherEnigma.controller.listener;
        if (aBunchOfSystemCallsEtc != null) {
            // Error code 1 goes to the controller's listener. Without a listener, the load fails
            // silently.
            aBunchOfSystemCallsEtc.onError(1);
        }
    }

    @Override
    public final void show() {
        // Do nothing
    }

    @Override
    public final void destroy() {
        // Do nothing
    }
}
