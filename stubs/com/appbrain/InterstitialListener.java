// Stand-in for AppBrain's interstitial callbacks (com.appbrain.InterstitialListener).
package com.appbrain;

public interface InterstitialListener {
    enum InterstitialError { NO_FILL, ERROR }

    void onAdLoaded();

    void onAdFailedToLoad(InterstitialError error);

    void onPresented();

    void onDismissed(boolean wasFinishRequested);

    void onClick();
}
