/*
 * Picks a banner size that fits the screen, loads it with the Huawei Ads BannerView, and otherwise
 * runs fallbackAd. The constructor reads per-type on/off switches and refresh periods from
 * Firebase Remote Config. run() measures the main container in dp, chooses a size and whether the
 * ad sits beside or below the content, switches the layout orientation to match, and starts the
 * load with a BannerAdListener2 that gets this runnable and the type's refresh period. When no
 * size fits, or any step throws, fallbackAd.run() is called instead.
 */
package com.lanletra;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.banner.BannerView;

import java.util.Objects;

public final class BannerAdRunnable implements Runnable
{
    public final ActivityRoot activity;
    public final BannerAdLoader2 fallbackAd;
    /**
     * Indexed by banner type, the same index as ActivityRoot.adTypes and bannerSize[0]: 0 is the
     * small banner, 1 the large one, 2 the 300x250 rectangle. All start enabled.
     */
    public final boolean[] bannerEnabled;
    /**
     * Refresh period in seconds per banner type, default 30; only the chosen type's value reaches
     * the listener.
     */
    public final int[] refreshSeconds;

    public BannerAdRunnable(ActivityRoot activity)
    {
        this.activity = activity;
        bannerEnabled = new boolean[]{ true, true, true };
        refreshSeconds = new int[]{ 30, 30, 30 };
        try
        {
            final FirebaseRemoteConfig rc = FirebaseRemoteConfig.getInstance();
            for (int i = 0; i < bannerEnabled.length; i++)
            {
                // Only the exact string "0" disables a type; any other value keeps it enabled.
                if ("0".equals(rc.getString("ads_huawei_type_" + ActivityRoot.adTypes[i])))
                {
                    bannerEnabled[i] = false;
                }
                try
                {
                    // A value that is not an int keeps the default 30 and does not stop the loop
                    // for the other types.
                    refreshSeconds[i] = Integer.parseInt(rc.getString("ads_huawei_refresh_" + ActivityRoot.adTypes[i]));
                }
                catch (final NumberFormatException ignored) { }
            }
        }
        catch (final Exception e)
        {
            // Any other failure ends the loop, keeping what was read so far and the defaults for
            // the rest; fallbackAd is still created below.
            e.printStackTrace();
            App.logError(null, e);
        }
        fallbackAd = new BannerAdLoader2(activity);
    }

    @Override
    public final void run()
    {
        final LinearLayout mainContainer = activity.findViewById(R.id.main_container);
        final FrameLayout container = activity.findViewById(R.id.ad_container);
        // Both views must be in the current layout; if either is missing, nothing is shown and the
        // fallback is not tried.
        if ((mainContainer == null) || (container == null)) { return; }
        try
        {
            // The tag holds letter flags: "H" allows a banner beside the content, "V" below it,
            // and "X" makes the container reserve the banner height. A null or non-String tag
            // throws, and the catch then runs the fallback.
            final String containerTag = (String) container.getTag();
            final DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // An 8 dp margin in pixels, e.g. 16 px at density 2.0.
            final int margins = (int) (8.0f * metrics.density);
            // Sizes are in dp so they compare directly with ad sizes; before the first layout pass
            // they measure 0, no size fits, and the fallback runs.
            final int w = (int) ((float) mainContainer.getMeasuredWidth() / metrics.density);
            final int h = (int) ((float) mainContainer.getMeasuredHeight() / metrics.density);
            // Space the content needs, in dp; the default is half the screen in each direction.
            int w1 = w / 2;
            int h1 = h / 2;
            final View contentContainer = activity.findViewById(R.id.content_container);
            if ((contentContainer != null) && (contentContainer.getTag() instanceof String))
            {
                try
                {
                    // The content container's tag can give that space as "width|height" in dp,
                    // e.g. "400|300"; if a part fails to parse, the error is logged and a width
                    // parsed before a bad height stays.
                    final String[] tag = ((String) contentContainer.getTag()).split("\\|");
                    w1 = Integer.parseInt(tag[0]);
                    h1 = Integer.parseInt(tag[1]);
                }
                catch (final Exception e)
                {
                    e.printStackTrace();
                    App.logError(null, e);
                }
            }
            // The china flag switches the size set: 360x144 and 360x57 there, otherwise 728x90,
            // 300x250 and 320x50.
            final boolean china = App.isInRegion("CN", new String[]{ "Asia/Shanghai" });
            // { size type, width dp, height dp, 1 = beside the content / 0 = below it }
            int[] bannerSize = null;
            if (china)
            {
                // Beside the content, the banner must fit in the width the content leaves minus 16
                // dp of margins, e.g. w = 800 and w1 = 400 leave 384 dp, enough for 360. The
                // larger size is tried first.
                if (containerTag.contains("H"))
                {
                    if (bannerEnabled[1] && (w - w1 - 16 >= 360) && (h - 16 >= 144))
                    {
                        bannerSize = new int[] { 1, 360, 144, 1 };
                    }
                    else if (bannerEnabled[0] && (w - w1 - 16 >= 360) && (h - 16 >= 57))
                    {
                        bannerSize = new int[] { 0, 360, 57, 1 };
                    }
                }
                if (containerTag.contains("V"))
                {
                    // Below-content sizes are also tried when a beside size was already found, if
                    // the screen is portrait or taller than 480 dp; a match here then replaces the
                    // beside choice.
                    if ((bannerSize == null) || (w < h) || (h > 480))
                    {
                        if (bannerEnabled[1] && (w - 16 >= 360) && (h - h1 - 16 >= 144))
                        {
                            bannerSize = new int[] { 1, 360, 144, 0 };
                        }
                        else if (bannerEnabled[0] && (w - 16 >= 360) && (h - h1 - 16 >= 57))
                        {
                            bannerSize = new int[] { 0, 360, 57, 0 };
                        }
                    }
                    // Last resort ignores the content height and only asks that the height minus
                    // 216 dp holds the banner, e.g. 360x57 needs h of at least 273.
                    if (bannerSize == null)
                    {
                        if (bannerEnabled[1] && (w - 16 >= 360) && (h - 216 >= 144))
                        {
                            bannerSize = new int[] { 1, 360, 144, 0 };
                        }
                        else if (bannerEnabled[0] && (w - 16 >= 360) && (h - 216 >= 57))
                        {
                            bannerSize = new int[] { 0, 360, 57, 0 };
                        }
                    }
                }
            }
            else
            {
                if (containerTag.contains("H"))
                {
                    // Outside China the 300x250 rectangle is preferred beside the content, then
                    // 320x50; each width test uses that size's own width.
                    if (bannerEnabled[2] && (w - w1 - 16 >= 300) && (h - 16 >= 250))
                    {
                        bannerSize = new int[] { 2, 300, 250, 1 };
                    }
                    else if (bannerEnabled[0] && (w - w1 - 16 >= 320) && (h - 16 >= 50))
                    {
                        bannerSize = new int[] { 0, 320, 50, 1 };
                    }
                }
                if (containerTag.contains("V"))
                {
                    if ((bannerSize == null) || (w < h) || (h > 480))
                    {
                        // Below the content the 728x90 leaderboard comes first, e.g. w = 800
                        // leaves 784 dp.
                        if (bannerEnabled[1] && (w - 16 >= 728) && (h - h1 - 16 >= 90))
                        {
                            bannerSize = new int[] { 1, 728, 90, 0 };
                        }
                        else if (bannerEnabled[2] && (w - 16 >= 300) && (h - h1 - 16 >= 250))
                        {
                            bannerSize = new int[] { 2, 300, 250, 0 };
                        }
                        else if (bannerEnabled[0] && (w - 16 >= 320) && (h - h1 - 16 >= 50))
                        {
                            bannerSize = new int[] { 0, 320, 50, 0 };
                        }
                    }
                    if (bannerSize == null)
                    {
                        // This last-resort branch never picks the 300x250 size.
                        if (bannerEnabled[1] && (w - 16 >= 728) && (h - 216 >= 90))
                        {
                            bannerSize = new int[] { 1, 728, 90, 0 };
                        }
                        else if (bannerEnabled[0] && (w - 16 >= 320) && (h - 216 >= 50))
                        {
                            bannerSize = new int[] { 0, 320, 50, 0 };
                        }
                    }
                }
            }

            if (bannerSize == null) { fallbackAd.run(); }
            else
            {
                // The old orientation is kept so the layout is only updated when it actually
                // changes.
                final int orient = mainContainer.getOrientation();
                if (bannerSize[3] == 1)
                {
                    container.setMinimumHeight(0);
                    mainContainer.setOrientation(LinearLayout.HORIZONTAL);
                }
                else
                {
                    // With "X" the container keeps room for the banner plus top and bottom margins
                    // before the ad arrives, e.g. 57 dp at density 2 gives 32 + 114 = 146 px.
                    container.setMinimumHeight(containerTag.contains("X") ? margins * 2 + (int) (bannerSize[2] * metrics.density) : 0);
                    mainContainer.setOrientation(LinearLayout.VERTICAL);
                }
                if (mainContainer.getOrientation() != orient)
                {
                    activity.updateLayout(null);
                }

                // The layout changes above apply even when ads cannot be shown; only the load is
                // skipped.
                if (activity.canShowAds())
                {
                    // The catch below clears this again if loading fails.
                    activity.pendingAdAction = this;
                    // The type name selects the ad unit key, e.g. type 1 outside China gives
                    // "leaderboard", looked up as "huawei_leaderboard".
                    final String bannerType = bannerSize[0] == 2 ? "mrec" : bannerSize[0] == 1 ? (china ? "china_large" : "leaderboard") : (china ? "china_small" : "banner");
                    final BannerView bannerView = new BannerView(activity);
                    final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (bannerSize[1] * metrics.density), (int) (bannerSize[2] * metrics.density));
                    params.gravity = (bannerSize[3] == 1) ? Gravity.CENTER : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    params.setMargins(margins, margins, margins, margins);
                    bannerView.setLayoutParams(params);
                    final String adId = (String) activity.adUnitIds.get("huawei_" + bannerType);
                    // A missing ad unit id throws here, and the catch turns that into running the
                    // fallback.
                    Objects.requireNonNull(adId);
                    bannerView.setAdId(adId);
                    bannerView.setBannerAdSize(bannerSize[0] == 2 ? BannerAdSize.BANNER_SIZE_300_250 : bannerSize[0] == 1 ? (china ? BannerAdSize.BANNER_SIZE_360_144 : BannerAdSize.BANNER_SIZE_728_90) : (china ? BannerAdSize.BANNER_SIZE_360_57 : BannerAdSize.BANNER_SIZE_320_50));
                    bannerView.setAdListener(new BannerAdListener2(this, bannerView, refreshSeconds[bannerSize[0]], bannerType));
                    bannerView.loadAd(new AdParam.Builder().build());
                }
            }
        }
        catch (final Exception e)
        {
            e.printStackTrace();
            App.logError(null, e);
            activity.pendingAdAction = null;
            fallbackAd.run();
        }
    }
}
