package com.lanletra;

import com.appbrain.InterstitialBuilder;
import com.appbrain.InterstitialListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Hashtable;
import java.util.Objects;

/**
 * One loaded interstitial, from AdMob (ad), Huawei (interstitialAd) or AppBrain (builder), or
 * none; and the static calls that load one (AdMob, then Huawei, then AppBrain) and show it before
 * an action.
 */
public class AdManager {
    public InterstitialAd ad;
    public com.huawei.hms.ads.InterstitialAd interstitialAd;
    public InterstitialBuilder builder;
    public boolean shown;
    /** Runs once the ad is closed or could not be shown. */
    public Runnable after;

    /**
     * Loads an interstitial for the unit ids in ids ("admob_interstitial", "huawei_interstitial",
     * "appbrain_interstitial"); callback gets the holder, or null for an ad-free user.
     */
    public static void loadInterstitial(com.google.android.material.carousel.InterstitialResultSink callback, ActivityRoot activity, Hashtable ids) {
        if (activity.isPurchased(true)) {
            callback.deliver(null);
            return;
        }
        InterstitialLoadTask huawei = new InterstitialLoadTask(activity, ids, callback, new InterstitialLoader(callback, activity, ids));
        try {
            if (activity.canShowAds() && activity.isAdmobAvailable()) {
                String unit = (String) ids.get("admob_interstitial");
                Objects.requireNonNull(unit);
                InterstitialAd.load(activity, unit, new AdRequest.Builder().build(), new InterstitialLoadCallback(callback, activity, huawei));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        huawei.run();
    }

    /** Shows an interstitial if one fills, then runs after; an ad-free user goes straight on. */
    public static void showInterstitial(final Runnable after, final ActivityRoot activity, Hashtable ids) {
        if (activity.isPurchased(true) || ids == null) {
            after.run();
            return;
        }
        activity.showProgress(activity.getResources().getString(R.string.message_processing));
        loadInterstitial(new com.google.android.material.carousel.InterstitialResultSink() {
            @Override
            public void onDelivered(AdManager holder) {
                activity.hideProgress();
                if (holder == null || activity.destroyed)
                    after.run();
                else
                    holder.show(activity, after);
            }
        }, activity, ids);
    }

    public static void show(Runnable after, ActivityRoot activity, Hashtable ids) { showInterstitial(after, activity, ids); }
    public static void showAd(Runnable after, ActivityRoot activity, Object settings) { showInterstitial(after, activity, activity.adUnits); }
    public static void showAfterPrint(Runnable after, ActivityRoot activity, Object settings) { showInterstitial(after, activity, activity.adUnits); }

    /** Shows the ad held; when there is none, or it fails, after runs at once. */
    public void show(final ActivityRoot activity, Runnable after) {
        this.after = after;
        try {
            if (ad != null) {
                ad.setFullScreenContentCallback(new FullScreenAdCallback(this, activity, new androidx.core.provider.l_2(this)));
                ad.show(activity);
                return;
            }
            if (interstitialAd != null) {
                interstitialAd.setAdListener(new AdStateListener(this, activity));
                interstitialAd.show(activity);
                return;
            }
            if (builder != null) {
                builder.setListener(new InterstitialListener() {
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(InterstitialError error) {
                        close();
                    }

                    @Override
                    public void onPresented() {
                        activity.saveInterstitialTime();
                        shown = true;
                    }

                    @Override
                    public void onDismissed(boolean wasFinishRequested) {
                        activity.saveInterstitialTime();
                        close();
                    }

                    @Override
                    public void onClick() {
                    }
                });
                if (builder.show(activity))
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
        }
        close();
    }

    /** The ad is over: frees the ads held, then runs after (once). */
    public void destroyAds() {
        ad = null;
        interstitialAd = null;
        builder = null;
        Runnable r = after;
        after = null;
        if (r != null)
            r.run();
    }

    public final void close() { destroyAds(); }
    public final void complete() { destroyAds(); }
}
