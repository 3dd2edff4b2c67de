/*
 * Loads and refreshes banner ads for a TappxBanner. The constructor builds an AdChainLoader from
 * three adapter factories, whose results come back through a CallbackAdapter. It also builds a
 * PausableTimer whose listener, a CipherHelper wrapping this controller, triggers reloads.
 * onAdLoaded decides from the response whether refresh is allowed, onAdFailed reports to the
 * listener and reschedules, and trackImpression sends the impression once the banner is visible
 * enough. The flags visible, refreshEnabled and refreshSuppressed together gate every refresh.
 */
package com.tappx.core;

import android.content.Context;

import com.tappx.sdk.android.AdError;
import com.tappx.sdk.android.AdResponse;
import com.tappx.sdk.android.BannerLoadListener;
import com.tappx.sdk.android.TappxBanner;

import java.util.ArrayList;

public final class BannerController extends BaseAdController {
    public AdEntry adResponse;
    public final AdChainLoader loader;
    public BannerLoadListener listener;

    public final PrefsState impressionCounter;
    public boolean impressionSent;
    public int visiblePercent;
    public final TappxBanner banner;
    public final PausableTimer refreshTimer;
    public boolean visible;
    /**
     * Starts true, so canRefresh stays false until a non-null response reaches onAdLoaded.
     */
    public boolean refreshSuppressed = true;
    public boolean refreshEnabled = true;

    public BannerController(TappxBanner banner) {
        super(banner.getContext(), 1);
        CallbackAdapter adapter = new CallbackAdapter(this, (byte) 6);
        CipherHelper listener = new CipherHelper(this);
        this.banner = banner;
        Context appContext = banner.getContext();
        ContextHolder holder = ContextHolder.instance;
        Context applicationContext = appContext.getApplicationContext();
        // Double-checked creation of the shared ContextHolder: the second check inside the class
        // lock stops a thread from replacing a holder another thread just made. The holder keeps
        // the application context, not the banner's.
        if (holder == null) {
            synchronized (ContextHolder.class) {
                holder = ContextHolder.instance;
                if (holder == null) {
                    ContextHolder.instance = new ContextHolder(applicationContext);
                    holder = ContextHolder.instance;
                }
            }
        }
        // The loader receives the factories in this order, and each factory gets an AdContext
        // fetched separately from the provider.
        ArrayList factories = new ArrayList();
        AdContext adContext = (AdContext) AppServices.getInstance(holder.context).adContextProvider.get();
        factories.add(new HandlerFactory(adContext, (byte) 1));
        AdContext adContext2 = (AdContext) AppServices.getInstance(holder.context).adContextProvider.get();
        AdParams2 params = (AdParams2) AppServices.getInstance(holder.context).adParamsProvider.get();
        factories.add(new ProviderFactory(adContext2, params));
        AdContext adContext3 = (AdContext) AppServices.getInstance(holder.context).adContextProvider.get();
        factories.add(new HandlerFactory(adContext3, (byte) 0));
        AdChainLoader loader = new AdChainLoader(factories, (byte) 1);
        this.loader = loader;
        // Results of the chain come back through this CallbackAdapter tagged 6.
        loader.holder = adapter;

        PausableTimer timer = new PausableTimer();
        this.refreshTimer = timer;
        timer.listener = listener;
        PrefsState prefs = (PrefsState) AppServices.getInstance(holder.context).prefsProvider.get();
        impressionCounter = prefs;
    }

    @Override public final void cancel() {
        loader.cancel();
    }

    @Override public final void performLoad(RequestState task) {
        Context ctx = banner.getContext();
        loader.load(ctx, task);
    }

    @Override public final void onAdLoaded(AdResponse config) {
        if (config != null) {
            String payload = config.payload;
            boolean hasPayload = payload != null && !payload.isEmpty();
            // Refresh is suppressed when the response has a non-empty payload or marks refresh
            // disabled. For example, payload null with refreshDisabled false clears suppression,
            // so canRefresh then equals refreshEnabled.
            this.refreshSuppressed = hasPayload || config.refreshDisabled;

            boolean refreshable = this.canRefresh();
            PausableTimer timer = this.refreshTimer;
            timer.enabled = refreshable;
            // A non-refreshable timer is cancelled and its elapsed time reset, so a later enable
            // starts a full interval.
            if (!refreshable) {
                timer.cancel();
                timer.elapsedMillis = 0L;
            }
        }

        // A null response skips the refresh update and only reaches the base handling.
        super.onAdLoaded(config);
    }

    @Override public final void onAdFailed(AdError cause) {
        BannerLoadListener l = listener;
        if (l != null) {
            l.onBannerLoadFailed(banner, cause);
        }
        // A failure still reschedules, so a visible banner that allows refresh tries again after
        // the next interval.
        updateRefreshTimer();
    }

    public final boolean canRefresh() {
        return refreshEnabled && !refreshSuppressed;
    }

    public final void updateRefreshTimer() {
        boolean refreshable = canRefresh();
        refreshTimer.enabled = refreshable;
        if (!refreshable) {
            refreshTimer.cancel();
            refreshTimer.elapsedMillis = 0;
        }
        // The timer is rescheduled only while the banner is visible, and it restarts from zero
        // instead of resuming.
        if (visible && canRefresh() && refreshTimer.enabled) {
            refreshTimer.elapsedMillis = 0;
            refreshTimer.schedule();
        }
    }

    /**
     * Sends nothing once impressionSent is set, and it needs a loaded response, a visible banner
     * and visiblePercent of at least 50. For example, 49 sends nothing and 50 sends.
     */
    public final void trackImpression() {
        boolean mostlyVisible = visiblePercent >= 50;
        if (!this.impressionSent && this.adResponse != null && this.visible && mostlyVisible) {
            this.impressionSent = true;
            TrackingInfo info = this.adResponse.trackingInfo;
            if (info != null) {
                this.tracker.track(info);
            }
            // The counter's retries grow only when it reports a pending write.
            if (impressionCounter.hasPendingWrite) {
                impressionCounter.retries++;
            }
        }
    }
}
