/*
 * Wraps a Google Mobile Ads interstitial. load keeps a weak activity reference and the listener,
 * then starts the SDK load with an InterstitialLoadListener. show needs both a live activity and a
 * stored mInterstitialAd, and it attaches a full-screen listener before showing. destroy drops the
 * ad and the listener.
 */
package com.tappx.internal.sdk.android.mediation.google;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class GoogleInsterstitialLoaderImpl implements GoogleInterstitialLoader {
    private static final boolean VERBOSE_MODE = false;
    private WeakReference<Activity> activityRef;
    InterstitialAd mInterstitialAd;
    Listener mListener;

    public static boolean hasValidDependencies() {
        try {
            // A missing class or method raises an error or NoSuchMethodException, both caught as
            // Throwable, so an absent or incompatible SDK yields false.
            Method m = InterstitialAd.class.getMethod("load", new Class[]{Context.class, String.class, AdRequest.class, InterstitialAdLoadCallback.class});
            if (m != null) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    public GoogleInsterstitialLoaderImpl() {
        this.activityRef = new WeakReference(null);
    }

    @Override
    public void load(Activity activity, String adUnitId, Listener listener) {
        // The weak reference does not keep the activity alive. If the activity is collected, show
        // silently does nothing.
        this.activityRef = new WeakReference(activity);
        this.mListener = listener;
        try {
            InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialLoadListener(this));
        } catch (Throwable th) {
            // Errors thrown synchronously by the SDK call are reported to the stored listener as a
            // load failure.
            this.mListener.onInterstitialFailed(this);
        }
    }

    @Override
    public void show() {
        try {
            Activity activity = (Activity) this.activityRef.get();
            if (activity != null && this.mInterstitialAd != null) {
                this.mInterstitialAd.setFullScreenContentCallback(new InterstitialFullScreenListener(this));
                this.mInterstitialAd.show(activity);
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void destroy() {
        this.mInterstitialAd = null;
        this.mListener = null;
    }
}
