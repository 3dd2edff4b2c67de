/*
 * Tracks one AdMob banner load that belongs to a NativeAdRequest. Both callbacks first free the
 * activity's pendingAd slot if this request holds it. They then throw the banner away if the
 * activity is destroyed or a newer request is pending. The reported flag lets only the first valid
 * outcome act. A load shows the banner and then either notifies the activity or schedules a
 * refresh. A failure logs an analytics event, destroys the view and runs the request's fallback.
 */
package com.lanletra;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class AdLoadListener extends AdListener {

    public final AdView adView;

    /**
     * Zero or less means no refresh. For example, 30 schedules a refresh after 30 * 1000 = 30000
     * ms.
     */
    public final int retrySeconds;

    public final String format;

    /**
     * Set by whichever callback acts first; later callbacks on this listener return early.
     */
    public boolean reported;

    public final NativeAdRequest owner;

    public AdLoadListener(NativeAdRequest owner, AdView adView, int retrySeconds, String format) {
        this.adView = adView;
        this.retrySeconds = retrySeconds;
        this.format = format;
        this.owner = owner;
    }

    @Override
    public final void onAdLoaded() {
        final NativeAdRequest owner = this.owner;
        final AdView adView = this.adView;
        final int retrySeconds = this.retrySeconds;
        // The slot is cleared only when this request owns it, so a newer pending request is left
        // in place.
        if (owner.activity.pendingAd == owner) {
            owner.activity.pendingAd = null;
        }
        // A newer request or a closed activity makes this banner obsolete
        if (owner.activity.destroyed || owner.activity.pendingAd != null) {
            try {
                adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
                App.reportException(null, e);
            }
            return;
        }
        if (reported) {
            return;
        }
        reported = true;
        owner.activity.showBanner(adView);

        if (retrySeconds <= 0) {
            owner.activity.onAdShown();
        } else {
            // The long multiplication keeps large second values from overflowing int.
            owner.activity.scheduleAdRefresh(retrySeconds * 1000L, false);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError err) {
        final NativeAdRequest owner = this.owner;
        final AdView adView = this.adView;
        final String format = this.format;
        if (owner.activity.pendingAd == owner) {
            owner.activity.pendingAd = null;
        }
        if (owner.activity.destroyed || owner.activity.pendingAd != null) {
            try {
                adView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
                App.reportException(null, e);
            }
            return;
        }
        if (reported) {
            return;
        }
        reported = true;

        try {
            Bundle eventArgs = new Bundle();
            eventArgs.putString("ad_platform", "Admob");
            eventArgs.putString("ad_format", format);
            // With format "banner" and code 3 the message reads "Admob banner error 3: " followed
            // by the SDK's message.
            eventArgs.putString("ad_error_message", "Admob " + format + " error " + err.getCode() + ": " + err.getMessage());
            FirebaseAnalytics.getInstance(owner.activity).a(eventArgs, "ad_error");
        } catch (Exception e) {
            e.printStackTrace();
            App.reportException(null, e);
        }

        // The view is destroyed even if logging the event failed, because each step has its own
        // try block.
        try {
            adView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportException(null, e);
        }

        // The fallback runs only after this banner is reported and gone.
        owner.fallback.run();
    }
}
