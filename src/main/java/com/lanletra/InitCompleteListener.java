/*
 * When Mobile Ads initialization completes, sets the shared static adsInitState to 2 before
 * calling updateAds, so the refresh already sees the new state.
 */
package com.lanletra;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class InitCompleteListener implements OnInitializationCompleteListener {

    public final ActivityRoot root;

    public InitCompleteListener(ActivityRoot root) {
        this.root = root;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        ActivityRoot.adsInitState = 2;
        root.updateAds();
    }

}
