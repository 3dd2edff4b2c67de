/*
 * Preloads a full-screen AppBrain interstitial for the given activity unless remote config turns
 * it off. Every path ends with the caller getting an outcome. Either the load listener attached to
 * the builder takes over, or an EmptyInterstitial is handed to callback.b.
 */
package com.lanletra;

import com.appbrain.AdId;
import com.appbrain.AdOptions;
import com.appbrain.InterstitialBuilder;

import java.util.Hashtable;
import java.util.Objects;

public final class InterstitialLoader implements Runnable {
	public final ActivityRoot activity;
	public final com.google.android.material.carousel.InterstitialResultSink callback;
	public final Hashtable params;

	public InterstitialLoader(final com.google.android.material.carousel.InterstitialResultSink callback, final ActivityRoot activity, final Hashtable params) {
		this.params = params;
		this.callback = callback;
		this.activity = activity;
	}

	@Override
	public final void run() {
		final ActivityRoot a = activity;
		try {
			boolean enabled = true;
			try {
				// Only the exact remote value "0" disables the ad; any other value, or a failed
				// lookup, keeps it enabled.
				if ("0".equals(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getString("ads_appbrain_type_interstitial"))) {
					enabled = false;
				}
			}
			catch (final Exception e) {
				e.printStackTrace();

				App.reportException(null, e);
			}
			if (enabled) {
				final AdOptions options = new AdOptions();
				options.setScreenType(AdOptions.ScreenType.FULLSCREEN);
				// A missing "appbrain_interstitial" entry throws here. The outer catch reports it,
				// and the code falls through to the empty result.
				options.setAdId(AdId.custom(Objects.requireNonNull((String)params.get("appbrain_interstitial"))));
				final InterstitialBuilder builder = InterstitialBuilder.create(options);
				builder.setListener(new AppBrainAdListener(callback, builder, a));
				builder.preload(a);

				// Returning here keeps the empty result from also being delivered after a preload
				// has started.
				return;
			}
		}
		catch (final Exception e) {
			e.printStackTrace();

			App.reportException(null, e);
		}

		callback.deliver(new AdManager());
	}
}
