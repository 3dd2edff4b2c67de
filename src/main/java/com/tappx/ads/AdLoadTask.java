/*
 * Drives the loading of one ad through a list of candidate loaders. start picks the first
 * candidate that accepts the ad, wires a callback, arms a clamped timeout on the loader's handler
 * and begins the load. The byte mode chosen at construction selects between two parallel paths:
 * mode 0 uses the AdCandidate/AdLoaderBase types and the interstitial listener, and any other
 * value uses BannerCandidate/BaseAdLoader2 and the banner listener. currentTask and listener track
 * the in-flight load so cancel can disarm and release it, while pendingTask and viewRef track a
 * loader with an attached view for releaseView. Each loader's posted timeout is removed before the
 * loader is released, so the runnable can't run against a released loader.
 */
package com.tappx.ads;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tappx.sdk.android.AdError;
import com.tappx.sdk.android.BannerListener;
import com.tappx.sdk.android.InterstitialListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * Fetches the creatives of the Ad Object.
 */
public final class AdLoadTask extends TaskBase {

    /**
     * Tried in list order; the element types must match mode, because start casts each element
     * before its try block.
     */
    public final ArrayList candidates;
    /**
     * 0 selects the interstitial path in start, notifyLoadFailed and cancel; every other value
     * selects the banner path.
     */
    public final byte mode;
    /**
     * Loader whose view releaseView detaches; it is cast to BaseAdLoader2, so it must be a
     * banner-path loader.
     */
    public CreativeLoader pendingTask;
    /**
     * Loader started by the latest start call; cancel releases it and sets it back to null.
     */
    public CreativeLoader currentTask;
    /**
     * Expected to be the banner state object whose d field holds a WeakReference to the shown
     * view; cleared together with pendingTask.
     */
    public Object viewRef;
    /**
     * State object created on each start; the mode 0 error path compares it by identity to tell
     * whether a newer start has replaced it.
     */
    public Object listener;
    /**
     * LoaderHolder whose loader receives failure notifications; while it is null, notifyLoadFailed
     * does nothing.
     */
    public Object holder;

    public AdLoadTask(ArrayList candidates, byte mode) {
        super();
        this.mode = mode;
        this.candidates = candidates;
    }

    /**
     * Starts loading with the first candidate that accepts the ad.
     * @return false if no candidate accepts the ad
     */
    @Override
    public final boolean start(final Context context, final BaseAd ad) {
        // Stays true once any candidate accepts, even if loading then fails with a
        // ClassCastException; it becomes false only when no candidate accepts.
        boolean startedLoading = true;
        // Delay estimates are clamped to [3000, 30000] milliseconds, the unit postDelayed takes.
        // For example, 500 becomes 3000, 45000 becomes 30000 and 12000 is kept.
        final long lowerLimit = 3000;
        final long upperLimit = 30000;
        switch (mode) {
            case 0:
                final int size0 = candidates.size();
                for (int index0 = 0; index0 < size0; index0++) {
                    AdCandidate candidate0 = (AdCandidate) candidates.get(index0);
                    // The first accepting candidate wins; later candidates are never asked, even
                    // if that load fails.
                    if (candidate0.accepts(ad)) {
                        AdLoaderBase creative = (AdLoaderBase) candidate0.createLoader();
                        currentTask = creative;
                        final DeviceInfoHolder sensorState0;
                        sensorState0 = new DeviceInfoHolder(this, creative, false, (byte) 23);
                        listener = sensorState0;
                        try {
                            long estimatedDelay = 0;
                            // The ad, the cleared loaded flag and the callback are stored on the
                            // loader before loadAd, which receives them back as arguments.
                            creative.ad = ad;
                            creative.loaded = false;
                            creative.callback = new com.mbridge.msdk.internal.z9.a_2(creative, sensorState0, false, (byte) 25);
                            estimatedDelay = creative.estimateDelay(ad);
                            if (estimatedDelay < lowerLimit) {
                                Logger logger = TappxLog.logger;
                                estimatedDelay = lowerLimit;
                            } else if (estimatedDelay > upperLimit) {
                                Logger logger = TappxLog.logger;
                                estimatedDelay = upperLimit;
                            }
                            final AdDisplayController timeout = creative.timeout;
                            final Handler handler = (Handler) timeout.source;
                            final ProgressRunnable timeoutRunnable = (ProgressRunnable) timeout.extra;
                            // Removing any earlier post first keeps at most one timeout pending
                            // per loader, even when the same loader is armed again.
                            handler.removeCallbacks(timeoutRunnable);
                            handler.postDelayed(timeoutRunnable, estimatedDelay);
                            Logger logger = TappxLog.logger;
                            creative.loadAd(context, (com.mbridge.msdk.internal.z9.a_2) creative.callback, creative.ad);
                        } catch (ClassCastException e) {
                            // Resets the owning task only if its listener is still this state
                            // object, so a failure from a superseded load can't reset a newer one.
                            AdLoadTask task2 = (AdLoadTask) sensorState0.secondary;
                            if (sensorState0 == (DeviceInfoHolder) task2.listener) {
                                //clear
                                task2.reset();
                            }
                        }
                        return startedLoading;
                    }
                    //try another fetcher
                }
                // Reached only when no candidate accepted the ad.
                startedLoading = false;
                return startedLoading;
            default:
                final int size1 = candidates.size();
                for (int index1 = 0; index1 < size1; index1++) {
                    final BannerCandidate candidate1 = (BannerCandidate) candidates.get(index1);
                    if (candidate1.accepts(ad)) {
                        BaseAdLoader2 ejsCreative = (BaseAdLoader2) candidate1.createLoader();
                        currentTask = ejsCreative;
                        final com.google.firebase.remoteconfig.internal.h_2 sensorState1;
                        sensorState1 = new com.google.firebase.remoteconfig.internal.h_2(this, ejsCreative, (byte) 26);
                        listener = sensorState1;
                        try {
                            long estimatedDelay = 0;
                            ejsCreative.ad = ad;
                            ejsCreative.loaded = false;
                            ejsCreative.callback = new TaggedHolder(ejsCreative, sensorState1, false, (byte) 24);
                            estimatedDelay = ejsCreative.estimateDelay(ad);
                            if (estimatedDelay < lowerLimit) {
                                Logger logger = TappxLog.logger;
                                estimatedDelay = lowerLimit;
                            } else if (estimatedDelay > upperLimit) {
                                Logger logger = TappxLog.logger;
                                estimatedDelay = upperLimit;
                            }
                            final AdDisplayController timeout = ejsCreative.timeout;
                            final Handler handler = (Handler) timeout.source;
                            final ProgressRunnable timeoutRunnable = (ProgressRunnable) timeout.extra;
                            handler.removeCallbacks(timeoutRunnable);
                            handler.postDelayed(timeoutRunnable, estimatedDelay);
                            Logger logger = TappxLog.logger;
                            ejsCreative.loadAd(context, ejsCreative.callback, ejsCreative.ad);
                        } catch (ClassCastException e) {
                            sensorState1.a_6();
                        }
                        return startedLoading;
                    }
                }
                startedLoading = false;
                return startedLoading;
        }
    }

    @Override
    public final void notifyLoadFailed() {
        switch (mode) {
            case 0:
                if (holder != null) {
                    InterstitialLoader l = (InterstitialLoader) ((LoaderHolder) holder).loader;
                    if (!l.loaded) {
                        AdError e = BaseAdLoader.toErrorCode(1);
                        InterstitialListener li = l.listener;
                        if (li != null)
                            li.onInterstitialLoadFailed(l.placementId, e);
                    }
                }
                break;
            default:
                if (holder != null) {
                    BannerLoader l = (BannerLoader) ((LoaderHolder) holder).loader;
                    if (!l.loaded) {
                        AdError e = BaseAdLoader.toErrorCode(1);
                        BannerListener li = l.listener;
                        if (li != null)
                            li.onBannerLoadFailed(l.placementId, e);
                        l.cleanup();
                    }
                }
                break;
        }
    }

    @Override
    public final void cancel() {
        switch (mode) {
            case 0:
                final AdLoaderBase offlineCreative = (AdLoaderBase) currentTask;
                if (offlineCreative != null) {
                    final AdDisplayController offlineTimeout = offlineCreative.timeout;
                    ((Handler) offlineTimeout.source).removeCallbacks((ProgressRunnable) offlineTimeout.extra);
                    offlineCreative.release();
                    currentTask = null;
                    listener = null;
                }
                return;
            default:
                final BaseAdLoader2 ejsCreative = (BaseAdLoader2) currentTask;
                if (ejsCreative != null) {
                    final AdDisplayController ejsTimeout = ejsCreative.timeout;
                    ((Handler) ejsTimeout.source).removeCallbacks((ProgressRunnable) ejsTimeout.extra);
                    ejsCreative.release();
                    currentTask = null;
                    listener = null;
                }
                return;
        }
    }

    /**
     * Cleans the client and view if present
     */
    public final void releaseView() {
        final BaseAdLoader2 wTask = (BaseAdLoader2) pendingTask;
        if (wTask != null) {
            final Reference viewReference = (WeakReference) ((com.google.firebase.remoteconfig.internal.h_2) viewRef).d;
            final View w;
            if (viewReference != null) {
                w = (View) viewReference.get();
            } else {
                w = null;
            }
            if (w != null) {
                ViewParent wv = w.getParent();
                if (wv instanceof ViewGroup) {
                    ((ViewGroup) wv).removeView(w);
                }
            }
            final AdDisplayController timeout = wTask.timeout;
            ((Handler) timeout.source).removeCallbacks((ProgressRunnable) timeout.extra);
            wTask.release();
            pendingTask = null;
            viewRef = null;
        }
    }

}
