/*
 * Handles one AdMob native ad request for an AdLoadOwner. Both callbacks first clear
 * root.pendingAdAction if it is this owner, then discard the result if the root is finishing or
 * another request is still pending. Otherwise only the first callback acts, guarded by adHandled.
 * A failure logs an ad_error event and runs owner.onFailure; a success binds the ad's assets into
 * adView, installs it on the root, and either schedules a refresh or sets an empty UI action.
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

public final class NativeAdLoadListener extends AdListener implements NativeAd.OnNativeAdLoadedListener {
	public final int refreshSeconds;
	public final AdLoadOwner owner;
	public final NativeAdView adView;
	public final String adId, adFormat;
	public final DisplayMetrics metrics;
	/**
	 * Set by whichever callback acts first; a later callback then returns without doing anything.
	 */
	public boolean adHandled;
	
	public NativeAdLoadListener(AdLoadOwner owner, NativeAdView adView, String adId, String adFormat, DisplayMetrics metrics, int refreshSeconds) {
		this.adView = adView;
		this.adId = adId;
		this.adFormat = adFormat;
		this.metrics = metrics;
		this.refreshSeconds = refreshSeconds;
		this.owner = owner;
	}
	
	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
		// Another owner left in pendingAdAction means this result is stale.
		if (owner.root.pendingAdAction == this.owner) {
			owner.root.pendingAdAction = null;
		}
		// A stale or late result is destroyed without touching adHandled or running onFailure.
		if (owner.root.finishing || owner.root.pendingAdAction != null) {
			try {
				adView.destroy();
			} catch (Exception e) {
				e.printStackTrace();
				App.reportError(null, e);
			}
			return;
		}
		
		if (adHandled) {
			return;
		}
		adHandled = true;
		
		try {
			Bundle bundle = new Bundle();
			bundle.putString("ad_platform", "Admob");
			bundle.putString("ad_format", adFormat);
			// For adFormat "native_banner" and code 3, the message starts "Admob native_banner
			// error 3: ".
			bundle.putString("ad_error_message", "Admob " + adFormat + " error " + adError.getCode() + ": " + adError.getMessage());
			FirebaseAnalytics.getInstance(owner.root).a(bundle, "ad_error");
		} catch (Exception e) {
			e.printStackTrace();
			App.reportError(null, e);
		}
		
		try {
			adView.destroy();
		} catch (Exception e) {
			e.printStackTrace();
			App.reportError(null, e);
		}
		// Runs only after adView is destroyed, and at most once per listener.
		owner.onFailure.run();
	}
	
	@Override
	public void onNativeAdLoaded(NativeAd ad) {
		if (owner.root.pendingAdAction == this.owner) {
			owner.root.pendingAdAction = null;
		}
		if (owner.root.finishing || owner.root.pendingAdAction != null) {
			try {
				ad.destroy();
			} catch (Exception e) {
				e.printStackTrace();
				App.reportError(null, e);
			}
			try {
				adView.destroy();
			} catch (Exception e) {
				e.printStackTrace();
				App.reportError(null, e);
			}
			return;
		}
		
		if (adHandled) {
			return;
		}
		adHandled = true;
		
		ad.setOnPaidEventListener(new com.moloco.sdk.internal.error.crash.data.network.b_2(this, adId, adFormat, ad, (byte) 6));
		// Any exception while binding destroys the view and falls back to onFailure, as a load
		// failure does.
		try {
			TextView adHeadline = adView.findViewById(R.id.native_ad_headline);
			adHeadline.setText(ad.getHeadline());
			adView.setHeadlineView(adHeadline);
			
			TextView adBody = adView.findViewById(R.id.native_ad_body);
			adBody.setText(ad.getBody());
			adView.setBodyView(adBody);
			
			Button adCTA = adView.findViewById(R.id.native_ad_cta);
			adCTA.setText(ad.getCallToAction());
			adView.setCallToActionView(adCTA);
			
			TextView adAdvertiser = adView.findViewById(R.id.native_ad_advertiser);
			String adAdvertiserText = ad.getAdvertiser();
			// Reduce an advertiser URL to its host part
			if (adAdvertiserText != null) {
				try {
					int pos = adAdvertiserText.indexOf("://");
					if (pos > 0) {
						adAdvertiserText = adAdvertiserText.substring(pos + 3);
					}
					pos = adAdvertiserText.indexOf("/");
					if (pos > 0) {
						adAdvertiserText = adAdvertiserText.substring(0, pos);
					}
					adAdvertiserText = adAdvertiserText.trim();
				} catch (Exception e) {
					e.printStackTrace();
					App.reportError(null, e);
				}
			}
			adAdvertiser.setText(adAdvertiserText);
			adView.setAdvertiserView(adAdvertiser);
			
			FrameLayout mediaParent = adView.findViewById(R.id.native_ad_media);
			
			ImageView adIcon = adView.findViewById(R.id.native_ad_icon);
			// Banners show the media view only when the ad has images, otherwise the icon, or
			// neither. Other formats always show media and show the icon when one exists.
			if ("native_banner".equals(adFormat)) {
				if (!ad.getImages().isEmpty()) {
					adIcon.setVisibility(View.GONE);
					
					MediaView adMedia = new MediaView(owner.root);
					mediaParent.addView(adMedia, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
					
					MediaContent mediaContent = ad.getMediaContent();
					
					// Height is 68 dp, and width follows the aspect ratio up to a 140 dp cap. At
					// density 2.0 with ratio 1.91: 136 px high, 259 px wide, under the 280 px cap.
					// A ratio of 2.5 would give 340 px and is capped at 280.
					if (mediaContent != null && mediaContent.getAspectRatio() > 0) {
						float aspectRatio = mediaContent.getAspectRatio();
						int adHeight = (int) (68 * metrics.density);
						int adWidth = (int)(adHeight * aspectRatio);
						int maxAdWidth = (int)(140 * metrics.density);
						mediaParent.setLayoutParams(new LinearLayout.LayoutParams(Math.min(adWidth, maxAdWidth), adHeight));
					}
					adMedia.setMediaContent(mediaContent);
					adView.setMediaView(adMedia);
				} else {
					if (ad.getIcon() != null && ad.getIcon().getDrawable() != null) {
						mediaParent.setVisibility(View.GONE);
						
						adIcon.setImageDrawable(ad.getIcon().getDrawable());
						adView.setIconView(adIcon);
					} else {
						mediaParent.setVisibility(View.GONE);
						// With neither images nor an icon, only the text assets remain visible.
						adIcon.setVisibility(View.GONE);
					}
				}
			} else {
				MediaView adMedia = new MediaView(owner.root);
				mediaParent.addView(adMedia, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				adMedia.setMediaContent(ad.getMediaContent());
				adView.setMediaView(adMedia);
				
				if (ad.getIcon() != null && ad.getIcon().getDrawable() != null) {
					adIcon.setImageDrawable(ad.getIcon().getDrawable());
					adView.setIconView(adIcon);
				} else {
					adIcon.setVisibility(View.GONE);
				}
			}
			// Called after every asset view is registered above.
			adView.setNativeAd(ad);
			
			// Show an AdOptionsView in the last child, if there is one, as a single icon
			try {
				// Looks for an AdOptionsView at the first child of the first child of adView's
				// last child. Any other layout is left as is, and an error here is reported
				// without failing the ad.
				View adChoices = adView.getChildAt(adView.getChildCount() - 1);
				if (adChoices instanceof FrameLayout) {
					View adOptions = ((FrameLayout)adChoices).getChildAt(0);
					if (adOptions instanceof ViewGroup) {
						adOptions = ((ViewGroup)adOptions).getChildAt(0);
						if (adOptions instanceof AdOptionsView) {
							((AdOptionsView)adOptions).setSingleIcon(true);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				App.reportError(null, e);
			}
			
			adView.setTag(ad);
			owner.root.setAdView(adView);
			// Posted to the UI thread and runs one second after the view is installed.
			owner.root.getWindow().getDecorView().postDelayed(new DelayedFocusTask(adView, (byte) 1), 1000);
			
			// Example: 30 seconds schedules the next action in 30,000 ms. The long multiplication
			// avoids int overflow.
			if (refreshSeconds > 0) {
				owner.root.scheduleAction(refreshSeconds*1000L, false);
			} else {
				owner.root.setEmptyUiAction();
			}
		} catch (Exception e) {
			e.printStackTrace();
			App.reportError(null, e);
			try {
				adView.destroy();
			} catch (Exception ex) {
				ex.printStackTrace();
				App.reportError(null, ex);
			}
			owner.onFailure.run();
		}
	}
}
