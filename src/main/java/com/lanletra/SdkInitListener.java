/*
 * Handles the AppLovin SDK initialization callback: it records state 2 in the static
 * ActivityRoot.appLovinState, then notifies the root activity.
 */
package com.lanletra;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class SdkInitListener implements AppLovinSdk.SdkInitializationListener {

    public final ActivityRoot root;

    public SdkInitListener(ActivityRoot root) {
        this.root = root;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        // The state is set before the call, so onAppLovinInitialized already sees 2.
        ActivityRoot.appLovinState = 2;
        root.onAppLovinInitialized();
    }
}
