/*
 * Wraps a Google Mobile Ads rewarded ad. load keeps a weak activity reference and the listener,
 * then starts the SDK load with RewardedLoadCallback, which stores the loaded ad. show needs a
 * live activity and that ad, and it attaches a full-screen listener and an AuthClickListener as
 * the reward callback. destroy clears both fields.
 */
package com.tappx.internal.sdk.android.mediation.google;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

public class GoogleRewardedLoaderImpl implements GoogleRewardedLoader {
    private static final boolean VERBOSE_MODE = false;
    private WeakReference<Activity> activityRef;
    GoogleRewardedLoader.Listener mListener;
    RewardedAd rewardedAd;

    public static boolean hasValidDependencies() {
        try {
            Method m = RewardedAd.class.getMethod("load", new Class[]{Context.class, String.class, AdRequest.class, RewardedAdLoadCallback.class});
            if (m != null) {
                return true;
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    public GoogleRewardedLoaderImpl() {
        this.activityRef = new WeakReference(null);
    }

    @Override
    public void load(Activity activity, String adUnitId, GoogleRewardedLoader.Listener listener) {
        this.activityRef = new WeakReference(activity);
        this.mListener = listener;
        try {
            RewardedAd.load(activity, adUnitId, new AdRequest.Builder().build(), new RewardedLoadCallback(this));
        } catch (Throwable th) {
            // The failure goes to the listener argument, which is the same value just stored in
            // mListener.
            listener.onRewardedLoadFailed(this);
        }
    }

    @Override
    public void show() {
        Activity activity = (Activity) this.activityRef.get();
        // show does nothing before a load succeeds, after destroy, or once the activity is
        // collected. Errors from the SDK calls are swallowed.
        if (activity != null && this.rewardedAd != null) {
            try {
                this.rewardedAd.setFullScreenContentCallback(new RewardedFullScreenListener(this));
                this.rewardedAd.show(activity, new AuthClickListener(this));
            } catch (Throwable th) {
            }
        }
    }

    @Override
    public void destroy() {
        this.rewardedAd = null;
        this.mListener = null;
    }
}
