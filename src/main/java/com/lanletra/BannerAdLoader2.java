/*
 * Picks and loads one AppBrain banner for an activity's ad slot, sized to the room its layout
 * leaves beside or below the content. The constructor reads per-format switches and refresh values
 * from Firebase Remote Config once. run() measures the root layout in dp, chooses a size and a
 * side, rearranges the layout and starts the request with an AppBrainBannerListener that receives
 * this loader. When no size fits, or a step inside the measuring block throws, the fallback clears
 * the activity's pending ad action and ad view, so the slot stays empty.
 */
package com.lanletra;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Objects;

/**
 * Task class for lazily loading AppBrain ads.
 * The ad size is guessed from the space left in the ad container.
 */

public final class BannerAdLoader2 implements Runnable {
    
    public final ActivityRoot activity;
    /**
     * Indexed like ActivityRoot.adFormats: 0 is the 320x50 standard banner and 1 the 480x90 large
     * one; run() never picks a disabled size.
     */
    public final boolean[] adsEnabled;
    /**
     * Per-format refresh values with the same indexing; a format keeps 30 when its remote value is
     * missing or not an integer.
     */
    public final int[] adsRefresh;
    public final Runnable fallback;
    
    public BannerAdLoader2(ActivityRoot activity) {
        this.activity = activity;
        
        adsEnabled = new boolean[]{true, true};         // standard, large
        adsRefresh = new int[]{30, 30};                 // default refresh
        
        try {
            FirebaseRemoteConfig remoteConfigInstance = FirebaseRemoteConfig.getInstance();
            
            for(int i = 0; i < 2; i++) {
                // Only a remote value of exactly "0" turns the format off; any other value leaves
                // it on.
                if("0".equals(remoteConfigInstance.getString("ads_appbrain_type_" + ActivityRoot.adFormats[i]))) {
                    adsEnabled[i] = false;
                }
                
                try {
                    // A value that does not parse keeps the default for that format only, and the
                    // loop goes on to the next format.
                    adsRefresh[i] = Integer.parseInt(remoteConfigInstance.getString("ads_appbrain_refresh_" + ActivityRoot.adFormats[i]));
                }
                catch(NumberFormatException e) {}
            }
        }
        catch(Exception e) {
            // Any other failure ends the loop early, and the formats not yet read keep their
            // defaults.
            e.printStackTrace();
            App.logError(null, e);
        }
        
        // The last network: when it gives nothing, the slot ends empty until the screen resumes.
        fallback = () -> {
            activity.pendingAdAction = null;
            activity.setAdView(null);
        };
    }
    
    public void run() {
        // Select the largest ad that will fit in the available space.
        LinearLayout rootLayout = activity.findViewById(R.id.main_container);
        FrameLayout frame = activity.findViewById(R.id.ad_container);
        // Without both views there is nothing to size against, so the method returns without
        // touching the slot or calling the fallback.
        if(rootLayout == null || frame == null) return;
        
        // Measure the space
        try {
            // The container's tag carries the placement flags: H allows a banner beside the
            // content, V one below it, X reserves the banner height on the container. A missing
            // tag throws at the first contains check and ends in the fallback.
            String fmt = (String) frame.getTag();
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            
            // An 8 dp margin in pixels, e.g. 16 px at density 2, used on every side of the banner.
            int remainder=(int)(8 * dm.density);
            // Sizes are compared in dp and the cast truncates, so 1081 px at density 2 gives 540
            // dp.
            int width = (int) (rootLayout.getMeasuredWidth() / dm.density);
            int height = (int) (rootLayout.getMeasuredHeight() / dm.density);
            
            // By default assume that the content takes half of the space
            int usedDPWidth = width / 2;
            int usedDPHeight = height / 2;
            
            // Prefer the content size given by the layout, if possible
            View contentContainer = activity.findViewById(R.id.content_container);
            
            if(contentContainer != null && contentContainer.getTag() instanceof String) {
                try {
                    // The tag is read as "width|height" in dp, e.g. "400|300"; if only the second
                    // part fails to parse, the parsed width stays and the height keeps its
                    // default.
                    String[] buf = ((String) contentContainer.getTag()).split("\\|");
                    usedDPWidth = Integer.parseInt(buf[0]);
                    usedDPHeight = Integer.parseInt(buf[1]);
                }
                catch(Exception e) {
                    e.printStackTrace();
                    App.logError(null, e);
                }
            }
            
            // Find applicable formats for the provided flags
            int[] preferredAd = null;
            
            // Candidates are {size index, width dp, height dp, beside flag}: with width 800 and
            // content 400, 800 - 400 - 16 = 384 leaves room for 320, so a standard banner goes
            // beside the content.
            if(fmt.contains("H") && adsEnabled[0] && (width - usedDPWidth - 16) >= 320 && (height - 16) >= 50) {
                preferredAd = new int[]{0, 320, 50, 1};
            }
            
            if(fmt.contains("V")) {
                // A side-by-side pick is only reconsidered when the screen is portrait or taller
                // than 480 dp, and it stays if no size below the content fits.
                if(preferredAd == null || width < height || height > 480) {
                    if(adsEnabled[1] && (width - 16) >= 480 && (height - usedDPHeight - 16) >= 90) {
                        preferredAd = new int[]{1, 480, 90, 0};
                    }
                    else if(adsEnabled[0] && (width - 16) >= 320 && (height - usedDPHeight - 16) >= 50) {
                        preferredAd = new int[]{0, 320, 50, 0};
                    }
                }
                
                // If nothing fits yet, try again with a fixed space reserved for the content
                if(preferredAd == null) {
                    // 216 is 200 dp kept for the content plus the 16 dp of margins; a 320 dp tall
                    // screen leaves 104, enough for the 90 dp large banner.
                    if(adsEnabled[1] && (width - 16) >= 480 && (height - 216) >= 90) {
                        preferredAd = new int[]{1, 480, 90, 0};
                    }
                    else if(adsEnabled[0] && (width - 16) >= 320 && (height - 216) >= 50) {
                        preferredAd = new int[]{0, 320, 50, 0};
                    }
                }
            }
            
            // No ad fits, use the fallback
            if(preferredAd == null) {
                fallback.run();
                return;
            }
            
            // Kept so a switch between side-by-side and stacked layout can be detected once the
            // new orientation is set.
            int currentOrientation = rootLayout.getOrientation();
            
            if(preferredAd[3] == 1) {
                frame.setMinimumHeight(0);
                rootLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            else {
                // With X the container reserves the banner height plus the top and bottom margin,
                // e.g. a large banner at density 2 gives 180 + 32 = 212 px; without X no minimum
                // is set.
                frame.setMinimumHeight(fmt.contains("X") ? (int)(preferredAd[2] * dm.density) + (remainder << 1) : 0);
                rootLayout.setOrientation(LinearLayout.VERTICAL);
            }
            
            // Reset the ad view if the orientation of the layout changed
            if(rootLayout.getOrientation() != currentOrientation) {
                // An ad view laid out for the other orientation is dropped before the new one is
                // requested.
                activity.setAdView(null);
            }
            
            // Records this loader on the activity until the fallback or the catch block below
            // clears it.
            activity.pendingAdAction = this;
            
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The same margin on all four sides, with the banner at the bottom centre of the
            // container.
            layoutParams.setMargins(remainder, remainder, remainder, remainder);
            
            AppBrainBanner ad = new AppBrainBanner(activity);
            ad.setLayoutParams(layoutParams);
            String adId = (String) activity.cache.get("appbrain_banner");
            // A missing banner id throws here, before any request is made, and the catch block
            // leaves the slot empty.
            Objects.requireNonNull(adId);
            ad.setAdId(AdId.custom(adId));
            // Index 0 maps to the standard size and 1 to the large one, matching adsEnabled.
            ad.setSize(preferredAd[0] == 0 ? AppBrainBanner.BannerSize.STANDARD : AppBrainBanner.BannerSize.LARGE);
            
            // Each style setting is drawn at random per load; the cast truncates, so titles range
            // 0 to 3, button texts 0 to 2, designs 0 to 3 and colours 0 to 13.
            ad.setTitleIndex((int) (Math.random() * 4));
            ad.setButtonTextIndex((int) (Math.random() * 3));
            ad.setDesign((int) (Math.random() * 4));
            ad.setColors((int) (Math.random() * 14));
            // The listener gets both this loader and the banner, so the ad's outcome is handled
            // outside this method.
            ad.setBannerListener(new AppBrainBannerListener(this, ad));
            ad.requestAd();
        }
        catch(Exception e) {
            // Any failure while sizing or requesting is logged and the slot is left empty.
            e.printStackTrace();
            App.logError(null, e);
            
            activity.pendingAdAction = null;
            fallback.run();
        }
    }
    
}
