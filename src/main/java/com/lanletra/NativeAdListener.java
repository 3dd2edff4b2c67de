/*
 * Handles the result of one native ad request for an owner NativeAdRequest. A loaded ad is bound
 * into the prepared NativeAdView and shown, while a failure is recorded and the owner's fallback
 * runs. Both callbacks first clear the activity's pendingAdLoad if it still names this request.
 * They then discard the result if the activity is destroyed or another request is pending. The
 * handled flag lets only the first remaining callback act.
 */
package com.lanletra;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

public final class NativeAdListener extends AdListener implements NativeAd.OnNativeAdLoadedListener {
	public final DisplayMetrics metrics;
	/**
	 * Zero or less means no reload is scheduled, and onAdViewLoaded is called instead.
	 */
	public final int timeoutSeconds;
	public boolean handled;
	public final String adUnitId;
	public final String adFormat;
	public final NativeAdRequest owner;
	public final NativeAdView adView;

	public NativeAdListener(NativeAdRequest owner, NativeAdView adView, String adUnitId, String adFormat, DisplayMetrics metrics, int timeoutSeconds) {
		this.adView = adView;
		this.adUnitId = adUnitId;
		this.adFormat = adFormat;
		this.metrics = metrics;
		this.timeoutSeconds = timeoutSeconds;
		this.owner = owner;
	}

	@Override
	public final void onAdFailedToLoad(LoadAdError error) {
		if (owner.activity.pendingAdLoad == owner) {
			owner.activity.pendingAdLoad = null;
		}
		// A stale result only destroys its view, so the fallback does not run and handled is left
		// untouched.
		if (owner.activity.destroyed || owner.activity.pendingAdLoad != null) {
			try {
				adView.destroy();
			} catch (Exception e) {
				e.printStackTrace();
				App.reportException(null, e);
			}
			return;
		}
		if (!handled) {
			handled = true;
			try {
				Bundle bundle = new Bundle();
				bundle.putString("ad_platform", "Admob");
				bundle.putString("ad_format", adFormat);
				// For ad format F and error code 3 the message reads "Admob F error 3: " followed
				// by the error text.
				bundle.putString("ad_error_message", "Admob " + adFormat + " error " + error.getCode() + ": " + error.getMessage());
				FirebaseAnalytics.getInstance(owner.activity).a(bundle, "ad_error");
			} catch (Exception e) {
				e.printStackTrace();
				App.reportException(null, e);
			}
			try {
				adView.destroy();
			} catch (Exception e) {
				e.printStackTrace();
				App.reportException(null, e);
			}
			owner.fallback.run();
		}
	}

	@Override
	public final void onNativeAdLoaded(NativeAd ad) {
		if (owner.activity.pendingAdLoad == owner) {
			owner.activity.pendingAdLoad = null;
		}
		if (owner.activity.destroyed || owner.activity.pendingAdLoad != null) {
			try {
				ad.destroy();
				adView.destroy();
			} catch (Exception e) {
				e.printStackTrace();
				App.reportException(null, e);
			}
			return;
		}
		if (handled)
			return;
		handled = true;
		// The paid-event listener is installed before any view binding, so it stays on the ad even
		// if binding later throws.
		com.google.firebase.crashlytics.internal.network.a_2 paidListener = new com.google.firebase.crashlytics.internal.network.a_2();
		paidListener.b = adFormat;
		paidListener.c_3 = ad;
		paidListener.d = this;
		ad.setOnPaidEventListener(paidListener);
		try {
			final TextView headline = adView.findViewById(R.id.native_ad_headline);
			headline.setText(ad.getHeadline());
			adView.setHeadlineView(headline);

			final TextView body = adView.findViewById(R.id.native_ad_body);
			body.setText(ad.getBody());
			adView.setBodyView(body);

			final Button callToAction = adView.findViewById(R.id.native_ad_cta);
			callToAction.setText(ad.getCallToAction());
			adView.setCallToActionView(callToAction);

			final TextView advertiser = adView.findViewById(R.id.native_ad_advertiser);
			String advertiserValue = ad.getAdvertiser();
			if (advertiserValue != null) {
				// keep only the host part when the advertiser is given as a URL
				try {
					int i = advertiserValue.indexOf("://");
					if (i > 0) {
						advertiserValue = advertiserValue.substring(i + 3);
					}
					i = advertiserValue.indexOf("/");
					if (i > 0) {
						advertiserValue = advertiserValue.substring(0, i);
					}
					advertiserValue = advertiserValue.trim();
				} catch (Exception e) {
					e.printStackTrace();
					App.reportException(null, e);
				}
			}
			advertiser.setText(advertiserValue);
			adView.setAdvertiserView(advertiser);

			final FrameLayout mediaContainer = adView.findViewById(R.id.native_ad_media);
			final ImageView icon = adView.findViewById(R.id.native_ad_icon);
			// For native banners, images take priority over the icon; with neither, both the media
			// container and the icon are hidden.
			if ("native_banner".equals(adFormat)) {
				final List<NativeAd.Image> images = ad.getImages();
				if (!images.isEmpty()) {
					icon.setVisibility(View.GONE);
					final MediaView mediaView = new MediaView(owner.activity);
					mediaContainer.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					final MediaContent mediaContent = ad.getMediaContent();
					if ((mediaContent != null) && (mediaContent.getAspectRatio() > 0)) {
						final float aspectRatio = mediaContent.getAspectRatio();
						// The media box is 68dp tall, with its width following the aspect ratio
						// and capped at 140dp. At density 2 and ratio 1.5 that gives 136 by 204
						// pixels, while ratio 3 gives 408 cut to 280.
						final int viewHeight = (int) (68 * metrics.density);
						int viewWidth = (int) (viewHeight * aspectRatio);
						final int maxWidth = (int) (140 * metrics.density);
						if (viewWidth > maxWidth) {
							viewWidth = maxWidth;
						}
						mediaContainer.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewHeight));
					}
					mediaView.setMediaContent(mediaContent);
					adView.setMediaView(mediaView);
				} else if ((ad.getIcon() != null) && (ad.getIcon().getDrawable() != null)) {
					mediaContainer.setVisibility(View.GONE);
					icon.setImageDrawable(ad.getIcon().getDrawable());
					adView.setIconView(icon);
				} else {
					mediaContainer.setVisibility(View.GONE);
					icon.setVisibility(View.GONE);
				}
			} else {
				// Other formats always get a full-size MediaView, and the icon appears only when a
				// drawable exists.
				final MediaView mediaView = new MediaView(owner.activity);
				mediaContainer.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				mediaView.setMediaContent(ad.getMediaContent());
				adView.setMediaView(mediaView);
				if ((ad.getIcon() != null) && (ad.getIcon().getDrawable() != null)) {
					icon.setImageDrawable(ad.getIcon().getDrawable());
					adView.setIconView(icon);
				} else {
					icon.setVisibility(View.GONE);
				}
			}

			// Every asset view is registered on the ad view before setNativeAd is called.
			adView.setNativeAd(ad);

			// show a single AdChoices icon for Meta Audience Network ads
			try {
				// Walks to the last child, then to the first child twice, and asks an
				// AdOptionsView found there for a single icon. Any other layout is left alone, and
				// errors here are only reported.
				View childAt = adView.getChildAt(adView.getChildCount() - 1);
				if (childAt instanceof FrameLayout) {
					childAt = ((FrameLayout) childAt).getChildAt(0);
					if (childAt instanceof ViewGroup) {
						childAt = ((ViewGroup) childAt).getChildAt(0);
						if (childAt instanceof AdOptionsView) {
							((AdOptionsView) childAt).setSingleIcon(true);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				App.reportException(null, e);
			}

			// The tag keeps the NativeAd reachable from the view.
			adView.setTag(ad);

			owner.activity.showAdView(adView);

			// An AdViewCheckTask for this view runs one second after the view is shown.
			owner.activity.getWindow().getDecorView().postDelayed(new AdViewCheckTask(adView, (byte) 10), 1000);

			if (timeoutSeconds > 0) {
				// With timeoutSeconds 30 this schedules a reload after 30000 ms, and the long
				// literal keeps the product from overflowing int.
				owner.activity.scheduleAdReload(timeoutSeconds * 1000L, false);
			} else {
				owner.activity.onAdViewLoaded();
			}
		} catch (Exception e) {
			// A binding or display failure destroys the view and runs the fallback like a load
			// failure, but records no ad_error event.
			e.printStackTrace();
			App.reportException(null, e);
			try {
				adView.destroy();
			} catch (Exception e2) {
				e2.printStackTrace();
				App.reportException(null, e2);
			}
			owner.fallback.run();
		}
	}
}
