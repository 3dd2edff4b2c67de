/*
 * Handles completion of mobile ads initialization: sets the static ActivityRoot.admobInitState,
 * shared by every activity, to 2, then asks the stored activity to refresh its ads.
 */
package com.lanletra;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public final ActivityRoot activity;

    public AdsInitListener(ActivityRoot activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        ActivityRoot.admobInitState = 2;
        activity.refreshAds();
    }
}
