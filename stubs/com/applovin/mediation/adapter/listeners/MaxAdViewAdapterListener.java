// Stand-in for AppLovin MAX's banner adapter events (com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener).
package com.applovin.mediation.adapter.listeners;

import android.view.View;

import com.applovin.mediation.adapter.MaxAdapterError;

public interface MaxAdViewAdapterListener {
    void onAdViewAdLoaded(View view);

    void onAdViewAdLoadFailed(MaxAdapterError error);

    void onAdViewAdDisplayed();

    void onAdViewAdClicked();

    void onAdViewAdHidden();

    void onAdViewAdExpanded();

    void onAdViewAdCollapsed();
}
