/*
 * Picks a banner size and placement that fit the measured screen and shows an AppBrain banner in
 * the ad container. Otherwise it runs the fallback task. The constructor reads the per-type enable
 * switch and refresh interval from Firebase Remote Config. Index 0 is the 320x50 STANDARD size and
 * index 1 the 480x90 LARGE size. run() reads layout hints from view tags, switches the main
 * container between horizontal and vertical layout, and registers itself as the activity's
 * adLoader while the request is pending. Any failure clears adLoader and falls back.
 */
package com.lanletra;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.appbrain.AdId;
import com.appbrain.AppBrainBanner;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Objects;

public final class BannerAdLoader implements Runnable {
    public final ActivityRoot activity;
    /**
     * Index 0 is the standard banner and index 1 the large one, matching ActivityRoot.adTypeNames.
     */
    public final boolean[] typeEnabled;
    /**
     * Refresh interval per type in seconds. It stays 30 when the config value is not an integer.
     */
    public final int[] refreshSeconds;
    public final AdViewCheckTask fallbackAd;

    public BannerAdLoader(ActivityRoot _activity) {
        activity = _activity;
        typeEnabled = new boolean[] {true, true};
        refreshSeconds = new int[] {30, 30};
        try {
            FirebaseRemoteConfig remoteCfg = FirebaseRemoteConfig.getInstance();
            for (int i = 0; i < 2; i++) {
                // Only the exact string "0" disables a type. An empty or missing value leaves it
                // enabled.
                if ("0".equals(remoteCfg.getString("ads_appbrain_type_" + ActivityRoot.adTypeNames[i])))
                    typeEnabled[i] = false;
                try {
                    refreshSeconds[i] = Integer.parseInt(remoteCfg.getString("ads_appbrain_refresh_" + ActivityRoot.adTypeNames[i]));
                }
                catch(NumberFormatException ignored) {}
            }
        }
        catch(Exception ex) {
            ex.printStackTrace();
            App.reportException(null, ex);
        }
        fallbackAd = new AdViewCheckTask(this, (byte)11);
    }

    public void run() {
        final LinearLayout mainCont;
        final FrameLayout adCont;
        mainCont = (LinearLayout)activity.findViewById(R.id.main_container);
        adCont = (FrameLayout)activity.findViewById(R.id.ad_container);
        if(mainCont == null || adCont == null)
            return;
        try {
            // The container tag holds letter flags. "H" allows a side banner, "V" a banner below
            // the content, and "X" reserves a fixed minimum height.
            final String adsData = (String)adCont.getTag();
            final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            final int gap = (int)(8 * dm.density);
            // Measured pixel sizes are turned into dp so they can be compared with the 320x50 and
            // 480x90 banner sizes.
            final int viewW = (int)(mainCont.getMeasuredWidth() / dm.density);
            final int viewH = (int)(mainCont.getMeasuredHeight() / dm.density);

            final View contView;
            int contW = viewW / 2;
            int contH = viewH / 2;
            // The content tag has the form "width|height" in dp. If it is missing or malformed,
            // half the screen in each direction is used.
            if((contView = activity.findViewById(R.id.content_container)) != null && contView.getTag() instanceof String) {
                try {
                    final String[] wh = ((String)contView.getTag()).split("\\|");
                    contW = Integer.parseInt(wh[0]);
                    contH = Integer.parseInt(wh[1]);
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                    App.reportException(null, ex);
                }
            }

            // selectedAd holds {type index, width dp, height dp, 1 for horizontal layout or 0 for
            // vertical}.
            int[] selectedAd = null;
            // Horizontal needs 320dp plus a 16dp margin beside the content. For example, with
            // viewW=800 and contW=400, 800-400-16=384≥320, so it fits.
            if(adsData.contains("H") && typeEnabled[0] && viewW - contW - 16 >= 320 && viewH - 16 >= 50)
                selectedAd = new int[] {0, 320, 50, 1};
            // A vertical banner replaces the side one in portrait (viewW<viewH) or when the screen
            // is taller than 480dp.
            if(adsData.contains("V") && (selectedAd == null || viewW < viewH || viewH > 480)) {
                if(typeEnabled[1] && viewW - 16 >= 480 && viewH - contH - 16 >= 90)
                    selectedAd = new int[] {1, 480, 90, 0};
                else if(typeEnabled[0] && viewW - 16 >= 320 && viewH - contH - 16 >= 50)
                    selectedAd = new int[] {0, 320, 50, 0};
            }
            // These last tries use a fixed 200dp reserve plus margin (216) instead of the content
            // height.
            if(selectedAd == null && adsData.contains("V") && typeEnabled[1] && viewW - 16 >= 480 && viewH - 216 >= 90)
                selectedAd = new int[] {1, 480, 90, 0};
            if(selectedAd == null && adsData.contains("V") && typeEnabled[0] && (viewW - 16 >= 320) && (viewH - 216 >= 50))
                selectedAd = new int[] {0, 320, 50, 0};

            if(selectedAd == null) {
                fallbackAd.run();
                return;
            }

            final int scrOr = mainCont.getOrientation();
            if(selectedAd[3] == 1) {
                adCont.setMinimumHeight(0);
                mainCont.setOrientation(LinearLayout.HORIZONTAL);
            }
            else {
                // Under "X" the container keeps the banner height in px plus a gap above and
                // below. For a standard banner at density 2 that is 100+32=132px.
                adCont.setMinimumHeight(adsData.contains("X") ? (int)(selectedAd[2] * dm.density) + (gap << 1) : 0);
                mainCont.setOrientation(LinearLayout.VERTICAL);
            }
            // showAd(null) runs only when the orientation actually changed.
            if(mainCont.getOrientation() != scrOr)
                activity.showAd(null);

            // Marks this loader as the pending request. The banner listener checks this later.
            activity.adLoader = this;

            final FrameLayout.LayoutParams bannerLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            bannerLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            bannerLp.setMargins(gap, gap, gap, gap);
            final AppBrainBanner banner = new AppBrainBanner(activity);
            banner.setLayoutParams(bannerLp);
            // requireNonNull throws when no "appbrain_banner" id exists. The outer catch then
            // sends control to the fallback.
            banner.setAdId(AdId.custom(Objects.requireNonNull((String)activity.adIds.get("appbrain_banner"))));
            banner.setSize(selectedAd[0] == 0 ? AppBrainBanner.BannerSize.STANDARD : AppBrainBanner.BannerSize.LARGE);
            // Title, button text, design and color indices are random each time, within 0-3, 0-2,
            // 0-3 and 0-13.
            banner.setTitleIndex((int)(Math.random() * 4));
            banner.setButtonTextIndex((int)(Math.random() * 3));
            banner.setDesign((int)(Math.random() * 4));
            banner.setColors((int)(Math.random() * 14));
            banner.setBannerListener(new com.bumptech.glide.manager.o_2(this, banner));
            banner.requestAd();
        }
        catch(Exception ex) {
            ex.printStackTrace();
            App.reportException(null, ex);
            activity.adLoader = null;
            fallbackAd.run();
        }
    }
}
