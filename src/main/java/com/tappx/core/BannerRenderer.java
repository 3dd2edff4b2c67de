/*
 * Loads and drives one full-screen ad for an AdHolder entry. load stores the bridge and the entry,
 * picks a FullscreenAd implementation, and starts it with a RewardedAdListener that wraps this
 * renderer. show and destroy forward to that ad only once load has created it, so calling either
 * one earlier does nothing.
 */
package com.tappx.core;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

import java.lang.ref.WeakReference;

public final class BannerRenderer extends AdAdapter {
	public final RewardedAdListener trackerHolder;

	public FullscreenAd fullscreenAd;
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c bridge;
	public AdHolder adRequest;

	public BannerRenderer(AdContext sdkAdResponse, RewardedAdListener trackerHolder, PrefsState base) {
		super(sdkAdResponse, base);
		this.trackerHolder = trackerHolder;
	}

	@Override
	public final long getTimeoutMs(AdEntry data) {
		final AdHolder adHolder = (AdHolder) data;
		final long configuredTimeout = adHolder.timeoutMs;

		// A timeout of zero or below in the entry counts as unset: 0 gives the 15000 ms fallback,
		// while 8000 is returned as is.
		if (configuredTimeout > 0) {
			return configuredTimeout;
		} else {
			return 15000L;
		}
	}

	@Override
	public final void load(Context context, com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.bridge.c bridge, AdEntry data) {
		AdHolder adData = (AdHolder) data;
		this.bridge = bridge;
		String unitId = adData.unitId;
		this.adRequest = adData;
		// Without an Activity context the bridge is signalled, no ad object is made, and
		// fullscreenAd keeps its previous value.
		if (!(context instanceof Activity)) {
			// An activity context is required
			bridge.g();
			return;
		}

		trackerHolder.getClass();
		boolean includeMetaMediation;
		// Building a request makes the runtime link the ad-manager request classes. A LinkageError
		// or runtime failure here, or in the b_2.q() check, sets the flag to false and the HostRef
		// path is used.
		try {
			new AdManagerAdRequest.Builder().addCustomTargeting("_check_", "test").build();
			includeMetaMediation = com.moloco.sdk.internal.error.crash.data.network.b_2.q();
		} catch (LinkageError | RuntimeException exception) {
			includeMetaMediation = false;
		}

		FullscreenAd ad;
		if (includeMetaMediation) {
			com.moloco.sdk.internal.error.crash.data.network.b_2 mediation =
				new com.moloco.sdk.internal.error.crash.data.network.b_2((byte) 24, false);
			ad = mediation;
			mediation.d = new WeakReference<>(null);
		} else {
			ad = new HostRef();
		}
		fullscreenAd = ad;

		ad.load((Activity) context, unitId, adData.requestParams, new RewardedAdListener(this));
	}

    @Override
    public final void destroy() {
		FullscreenAd fullscreenAd2 = fullscreenAd;
		if (fullscreenAd2 != null) {
			fullscreenAd2.destroy();
		}
    }

    @Override
    public final void show() {
		FullscreenAd fullscreenAd2 = fullscreenAd;
		if (fullscreenAd2 != null) {
			fullscreenAd2.show();
		}
    }
}
