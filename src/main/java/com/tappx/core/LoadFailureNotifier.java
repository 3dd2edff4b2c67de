/*
 * Runnable that reports an instream load failure to the dispatcher's callback, always with
 * TappxAdError.UNSPECIFIED.
 */
package com.tappx.core;

import com.tappx.sdk.android.TappxAdError;

public final class LoadFailureNotifier implements Runnable {

    public final InstreamAdDispatcher listener;

    public LoadFailureNotifier(InstreamAdDispatcher dispatcher) {
        this.listener = dispatcher;
    }

    @Override
    public final void run() {
        listener.callback.onInstreamAdLoadFailed(TappxAdError.UNSPECIFIED);
    }
}
