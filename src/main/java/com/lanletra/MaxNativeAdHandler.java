/*
 * Receives the result of one native ad load and either throws it away or shows it in the activity.
 * Both callbacks first clear the activity's pending action if it is this controller, then discard
 * the result if the activity is finishing or another action has taken its place. A failure is
 * logged to analytics, the loader and view are released, and the controller's failure action runs.
 * A success adjusts the options icon and the media area, sizing the media box from the content's
 * aspect ratio for "native_banner". It then hands the view to the activity and either schedules a
 * refresh or calls setEmptyUiAction.
 */
package com.lanletra;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.applovin.impl.adview.AppLovinVideoView;
import com.applovin.impl.sdk.nativeAd.AppLovinMediaView;
import com.applovin.impl.sdk.nativeAd.AppLovinOptionsView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.ads.AdOptionsView;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Field;

public final class MaxNativeAdHandler extends MaxNativeAdListener {
    public final MaxNativeAdLoader loader;
    public final MaxNativeAdView adView;
    public final DisplayMetrics metrics;
    public final String adFormat;
    public final int refreshSeconds;
    public final AdLoadController owner;
    /**
     * Set by whichever callback first gets past the stale checks; any later callback on this
     * handler returns without acting, so the failure action or the display happens at most once.
     */
    public boolean handled;

    public MaxNativeAdHandler(AdLoadController adLoadController, MaxNativeAdLoader loader, MaxNativeAdView adView, DisplayMetrics metrics, String adFormat, int refreshSeconds) {
        this.owner = adLoadController;
        this.loader = loader;
        this.adView = adView;
        this.metrics = metrics;
        this.adFormat = adFormat;
        this.refreshSeconds = refreshSeconds;
    }

    @Override
    public final void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // The pending action is cleared only when it is this controller, so a newer controller's
        // request stays in place.
        if (owner.activity.pendingAdAction == owner)
            owner.activity.pendingAdAction = null;
        // A finishing activity, or a different pending action, means this result is stale, so
        // resources are freed without reporting or running the failure action.
        if (owner.activity.finishing || owner.activity.pendingAdAction != null) {
            try {
                loader.destroy();
                adView.recycle();
            } catch (Exception e) {
                e.printStackTrace();
                App.reportException(null, e);
            }
            return;
        }
        if (handled)
            return;
        handled = true;
        try {
            Bundle bundle = new Bundle();
            bundle.putString("ad_platform", "AppLovin");
            bundle.putString("ad_format", adFormat);
            bundle.putString("ad_error_message", "AppLovin " + adFormat + " error " + error.getCode() + ": " + error.getMessage());
            FirebaseAnalytics.getInstance(owner.activity).a(bundle, "ad_error");
        } catch (Exception e) {
            e.printStackTrace();
            App.reportException(null, e);
        }
        try {
            loader.destroy();
            adView.recycle();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportException(null, e);
        }
        // Runs only after the loader and view are released, and only for the first failure that is
        // not stale.
        owner.failureAction.run();
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        if (owner.activity.pendingAdAction == owner)
            owner.activity.pendingAdAction = null;
        if (owner.activity.finishing || owner.activity.pendingAdAction != null) {
            try {
                // Destroys the loaded ad as well as the loader, because this ad will never be
                // shown.
                loader.destroy(ad);
                loader.destroy();
                adView.recycle();
            } catch (Exception e) {
                e.printStackTrace();
                App.reportException(null, e);
            }
            return;
        }
        if (handled)
            return;
        handled = true;
        try {
            // Each view tweak sits in its own try block, so an error in one still lets the ad be
            // displayed.
            ViewGroup optionsView = adView.findViewById(R.id.native_ad_options);
            View iconView = optionsView.getChildAt(0);
            if (iconView instanceof AppLovinOptionsView) {
                // The options icon is fixed at 18dp; for example, density 2.0 gives 36 px per
                // side.
                int size = (int)(18 * metrics.density);
                iconView.setLayoutParams(new FrameLayout.LayoutParams(size, size));
            } else if (iconView instanceof AdOptionsView) {
                ((AdOptionsView)iconView).setSingleIcon(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportException(null, e);
        }
        try {
            FrameLayout mediaView = adView.findViewById(R.id.native_ad_media);
            View mediaContent = mediaView.getChildAt(0);
            // Backgrounds are cleared only for this media view type and its direct children; other
            // media views are left unchanged.
            if (mediaContent instanceof AppLovinMediaView) {
                AppLovinMediaView alMediaView = (AppLovinMediaView) mediaContent;
                alMediaView.setBackground(null);
                for (int k=0; k < alMediaView.getChildCount(); k++) {
                    View alChild = alMediaView.getChildAt(k);
                    alChild.setBackground(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            App.reportException(null, e);
        }
        FrameLayout mediaView = adView.findViewById(R.id.native_ad_media);
        ImageView iconView = adView.findViewById(R.id.native_ad_icon);
        // For "native_banner", media content replaces the icon; with no media, the icon is kept if
        // it has an image, and otherwise both are hidden.
        if ("native_banner".equals(adFormat)) {
            if (mediaView.getChildCount() > 0) {
                iconView.setVisibility(View.GONE);
                try {
                    View mediaContent = mediaView.getChildAt(0);
                    if (mediaContent instanceof AppLovinMediaView) {
                        AppLovinMediaView alMediaView = (AppLovinMediaView) mediaContent;
                        ViewGroup alExoView = (ViewGroup) alMediaView.getChildAt(0);
                        if (alExoView != null) {
                            ImageView imageView = null;
                            AppLovinVideoView videoView = null;
                            int childCount = alExoView.getChildCount();
                            for (int k=0; k < childCount; k++) {
                                View alChild = alExoView.getChildAt(k);
                                if (alChild instanceof ImageView)
                                    imageView = (ImageView) alChild;
                                if (alChild instanceof AppLovinVideoView)
                                    videoView = (AppLovinVideoView) alChild;
                            }
                            // Sizes the box from the image only when there is no video child; when
                            // a video is present the layout is left as it is.
                            if (imageView != null && videoView == null) {
                                Drawable drawable = imageView.getDrawable();
                                if (drawable != null) {
                                    int srcWidth = drawable.getIntrinsicWidth(), srcHeight = drawable.getIntrinsicHeight();
                                    float ratio = (float)srcWidth / srcHeight;
                                    int maxSize = (int)(68 * metrics.density);
                                    int minHeight = maxSize;
                                    int maxWidth = (int)(140 * metrics.density);
                                    // Height is fixed at 68dp and width follows the aspect ratio,
                                    // capped at 140dp; for example, density 2.0 and a 1200x628
                                    // image give a ratio of about 1.91, a height of 136 px and a
                                    // width of 259 px, under the 280 px cap.
                                    int width = (int)(minHeight * ratio);
                                    if (width > maxWidth)
                                        width = maxWidth;
                                    mediaView.setLayoutParams(new LinearLayout.LayoutParams(width, minHeight));
                                }
                            }
                        }
                    } else if (mediaContent instanceof MediaView) {
                        // The aspect ratio is only reachable through the MediaView's private MediaContent field
                        Class<?> mediaViewClass = mediaContent.getClass();
                        Field[] fields = mediaViewClass.getDeclaredFields();
                        for (Field field: fields) {
                            Class<?> type = field.getType();
                            if (MediaContent.class.equals(type)) {
                                field.setAccessible(true);
                                MediaContent googleMediaContent = (MediaContent)field.get(mediaContent);
                                // Only a positive aspect ratio is used, with the same 68dp height
                                // and 140dp width cap; the loop stops at the first field of
                                // MediaContent type whether or not it was usable.
                                if (googleMediaContent != null && googleMediaContent.getAspectRatio() > 0) {
                                    float ratio = googleMediaContent.getAspectRatio();
                                    int maxSize = (int)(68 * metrics.density);
                                    int minHeight = maxSize;
                                    int maxWidth = (int)(140 * metrics.density);
                                    int width = (int)(minHeight * ratio);
                                    if (width > maxWidth)
                                        width = maxWidth;
                                    mediaView.setLayoutParams(new LinearLayout.LayoutParams(width, minHeight));
                                }
                                break;
                            }
                        }
                    } else if (mediaContent instanceof ImageView) {
                        // Plain image content gets a square 68dp box.
                        int size = (int)(68 * metrics.density);
                        mediaView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    App.reportException(null, e);
                }
            } else {
                if (iconView.getDrawable() != null)
                    mediaView.setVisibility(View.GONE);
                else {
                    mediaView.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                }
            }
        } else {
            // Other formats keep the media area unless the icon has an image, in which case only
            // the icon is shown.
            if (iconView.getDrawable() != null)
                mediaView.setVisibility(View.GONE);
        }
        // Tagging the view with the loader and the ad keeps both reachable from the view after it
        // is handed to the activity.
        adView.setTag(new Object[] { loader, ad });
        owner.activity.setAdView(adView);
        // The focus task is posted on the window's decor view and runs one second after the ad is
        // displayed.
        owner.activity.getWindow().getDecorView().postDelayed(new DelayedFocusTask(adView, (byte) 3), 1000);
        // A positive refreshSeconds schedules the next action after that many seconds, converted
        // to milliseconds; zero or less calls setEmptyUiAction instead.
        if (refreshSeconds > 0)
            owner.activity.scheduleAction(refreshSeconds * 1000L, false);
        else
            owner.activity.setEmptyUiAction();
    }
}
