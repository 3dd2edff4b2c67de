/*
 * Receives AppLovin MAX native ad results for a NativeAdTask. Both callbacks first clear the
 * activity's adLoader if it still points at the host. If ads are stopped or another loader has
 * taken over, they destroy the loader and recycle the view. Otherwise a failure is logged to
 * Firebase Analytics and hands off to the host's fallback ad. A success adjusts the options icon,
 * media backgrounds and media size for the ad format, then shows the view, schedules a view check
 * after 1s, and schedules the next refresh.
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

public final class NativeAdListener2 extends MaxNativeAdListener {
    public final MaxNativeAdLoader loader;
    public final MaxNativeAdView adView;
    /**
     * Set on the first handled callback. Any later load or failure callback for this listener is
     * then dropped.
     */
    public boolean adRendered;
    public final DisplayMetrics displayMetrics;
    public final String adFormat;
    public final int refreshSeconds;
    public final NativeAdTask host;

    /**
     * refresh is in seconds. Zero or less selects the activity's default refresh.
     */
    public NativeAdListener2(NativeAdTask _host, final MaxNativeAdLoader loader2, final MaxNativeAdView v, DisplayMetrics metrics, final String format, int refresh) {
        loader = loader2;
        adView = v;
        displayMetrics = metrics;
        adFormat = format;
        refreshSeconds = refresh;
        host = _host;
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        // A stale result must not clear a newer loader, so adLoader is cleared only when it is
        // still this host.
        if(host.activity.adLoader == host)
            host.activity.adLoader = null;
        // A non-null adLoader here means a different loader started meanwhile. This result is then
        // discarded.
        if(host.activity.adsStopped || host.activity.adLoader != null) {
            try {
                loader.destroy();
                adView.recycle();
            }
            catch(Exception ex) {
                ex.printStackTrace();
                App.reportException(null, ex);
            }
            return;
        }

        if(adRendered)
            return;
        adRendered = true;
        try {
            final Bundle params = new Bundle();
            params.putString("ad_platform", "AppLovin");
            params.putString("ad_format", adFormat);
            // For example, format "native" with code -1 gives "AppLovin native error -1:
            // <message>".
            params.putString("ad_error_message", "AppLovin " + adFormat + " error " + error.getCode() + ": " + error.getMessage());
            FirebaseAnalytics.getInstance(host.activity)
                    .a(params, "ad_error");
        }
        catch(Exception ex) {
            ex.printStackTrace();
            App.reportException(null, ex);
        }
        try {
            loader.destroy();
            adView.recycle();
        }
        catch(Exception ex) {
            ex.printStackTrace();
            App.reportException(null, ex);
        }
        host.fallbackAd.run();
    }

    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        if(host.activity.adLoader == host)
            host.activity.adLoader = null;
        if(host.activity.adsStopped || host.activity.adLoader != null) {
            try {
                // The loaded ad itself is destroyed as well as the loader, because it will never
                // be shown.
                loader.destroy(ad);
                loader.destroy();
                adView.recycle();
            }
            catch(Exception ex) {
                ex.printStackTrace();
                App.reportException(null, ex);
            }
            return;
        }

        if(adRendered)
            return;
        adRendered = true;
        try {
            final ViewGroup optionsBlock = (ViewGroup)adView.findViewById(R.id.native_ad_options);
            final View optionsView = optionsBlock.getChildAt(0);
            if(optionsView instanceof AppLovinOptionsView) {
                // Limits the AppLovin options icon to 18dp square, for example 36px at density 2.
                final int iconSize = (int)(18 * displayMetrics.density);
                ((AppLovinOptionsView)optionsView).setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize));
            }
            else if(optionsView instanceof AdOptionsView)
                ((AdOptionsView)optionsView).setSingleIcon(true);
        }
        catch(Exception ex) {
            ex.printStackTrace();
            App.reportException(null, ex);
        }
        try {
            // Clears the backgrounds of the AppLovin media view and its direct children. Other
            // media view types are left as they are.
            final FrameLayout mediaBlock = (FrameLayout)adView.findViewById(R.id.native_ad_media);
            final View mediaView = mediaBlock.getChildAt(0);
            if(mediaView instanceof AppLovinMediaView) {
                final AppLovinMediaView aMV = (AppLovinMediaView)mediaView;
                aMV.setBackground(null);
                for(int i = 0; i < aMV.getChildCount(); i++)
                    aMV.getChildAt(i).setBackground(null);
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
            App.reportException(null, ex);
        }
        // These views are looked up again outside the try blocks. A missing view here throws out
        // of the callback.
        final FrameLayout mediaBlock = (FrameLayout)adView.findViewById(R.id.native_ad_media);
        final ImageView iconView = (ImageView)adView.findViewById(R.id.native_ad_icon);
        // A native banner with media shows the media in place of the icon, sized 68dp tall.
        // Without media it shows the icon if it has a drawable, or neither.
        if("native_banner".equals(adFormat)) {
            if(mediaBlock.getChildCount() > 0) {
                iconView.setVisibility(View.GONE);
                try {
                    final View mediaView = mediaBlock.getChildAt(0);
                    float ratioVal = 0;
                    if(mediaView instanceof AppLovinMediaView) {
                        final ViewGroup mediaCont = (ViewGroup)((AppLovinMediaView)mediaView).getChildAt(0);
                        if(mediaCont != null) {
                            ImageView mediaImageView = null;
                            AppLovinVideoView mediaVideoView = null;
                            final int maxChild = mediaCont.getChildCount();
                            // Keeps the last ImageView and the last AppLovinVideoView among the
                            // children. Only an image without a video is resized.
                            for(int i = 0; i < maxChild; i++) {
                                final View childView = mediaCont.getChildAt(i);
                                if(childView instanceof ImageView) {
                                    mediaImageView = (ImageView)childView;
                                    continue;
                                }
                                if(childView instanceof AppLovinVideoView) {
                                    mediaVideoView = (AppLovinVideoView)childView;
                                    continue;
                                }
                            }
                            if(mediaImageView != null && mediaVideoView == null) {
                                final Drawable d = mediaImageView.getDrawable();
                                if(d != null) {
                                    // Width follows the image's aspect ratio, capped at 140dp. At
                                    // density 2 with ratio 1.5, height is 136px and width is
                                    // min(204, 280)=204. A ratio of 3 is capped to 280.
                                    ratioVal = (float)d.getIntrinsicWidth() / d.getIntrinsicHeight();
                                    final int adHeight = (int)(68 * displayMetrics.density);
                                    final int adWidth = Math.min((int)(adHeight * ratioVal), (int)(140 * displayMetrics.density));
                                    mediaBlock.setLayoutParams(new LinearLayout.LayoutParams(adWidth, adHeight));
                                }
                            }
                        }
                    }
                    else if(mediaView instanceof MediaView) {
                        // The first declared field of type MediaContent is read by reflection to
                        // get the aspect ratio. The loop stops after that field whether or not a
                        // ratio was found.
                        for(Field f : mediaView.getClass().getDeclaredFields())
                            if(MediaContent.class.equals(f.getType())) {
                                f.setAccessible(true);
                                final MediaContent mediaContent = (MediaContent)f.get(mediaView);
                                if(mediaContent != null && mediaContent.getAspectRatio() > 0)
                                    ratioVal = mediaContent.getAspectRatio();
                                if(ratioVal > 0) {
                                    final int adHeight = (int)(68 * displayMetrics.density);
                                    final int adWidth = Math.min((int)(adHeight * ratioVal), (int)(140 * displayMetrics.density));
                                    mediaBlock.setLayoutParams(new LinearLayout.LayoutParams(adWidth, adHeight));
                                }
                                break;
                            }
                    }
                    else if(mediaView instanceof ImageView) {
                        final int adHeight = (int)(68 * displayMetrics.density);
                        mediaBlock.setLayoutParams(new LinearLayout.LayoutParams(adHeight, adHeight));
                    }
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                    App.reportException(null, ex);
                }
            }
            else {
                if(iconView.getDrawable() != null)
                    mediaBlock.setVisibility(View.GONE);
                else {
                    mediaBlock.setVisibility(View.GONE);
                    iconView.setVisibility(View.GONE);
                }
            }
        }
        else if(iconView.getDrawable() != null)
            mediaBlock.setVisibility(View.GONE);
        // The loader and ad are stored on the view so any code that reads this tag can reach both.
        adView.setTag(new Object[]{loader, ad});
        host.activity.showAd(adView);
        host.activity.getWindow().getDecorView().postDelayed(new AdViewCheckTask(adView, (byte)12), 1000L);
        // For example, refreshSeconds=30 schedules a refresh after 30000ms.
        if(refreshSeconds > 0)
            host.activity.scheduleAdRefresh(refreshSeconds * 1000L, false);
        else
            host.activity.scheduleDefaultAdRefresh();
    }
}
