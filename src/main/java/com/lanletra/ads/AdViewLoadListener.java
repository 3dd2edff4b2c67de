/*
 * Adapts Amazon SDK banner load results to a MAX ad-view adapter listener, passing the loaded view
 * on success and translating integer failure codes into MAX adapter errors.
 */
package com.lanletra.ads;

import android.view.View;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.adapter.listeners.MaxAdViewAdapterListener;

public final class AdViewLoadListener implements AmazonSdkHelper.AmazonLoadCallback {
    public final MaxAdViewAdapterListener listener;

    public AdViewLoadListener(MaxAdViewAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public Object onSuccess(Object ad) {
        AmazonSdkHelper.AmazonBannerHolder holder = (AmazonSdkHelper.AmazonBannerHolder) ad;
        View v;
        // The view is read while holding the holder's monitor, so other code that writes the field
        // under the same lock is seen consistently.
        synchronized (holder) {
            v = holder.view;
        }
        listener.onAdViewAdLoaded(v);
        return new AdViewDestroyer(this);
    }

    @Override
    public void onFailure(int error, String message) {
        MaxAdapterError adapterError;
        // Only codes 1 and 3 have specific mappings; any other code, for example 2, reports
        // INTERNAL_ERROR.
        if (error == 1) {
            adapterError = MaxAdapterError.NOT_INITIALIZED;
        } else if (error == 3) {
            adapterError = MaxAdapterError.NO_FILL;
        } else {
            adapterError = MaxAdapterError.INTERNAL_ERROR;
        }
        listener.onAdViewAdLoadFailed(adapterError);
    }
}
