package com.lanletra;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Objects;

/**
 * One AdMob banner request for the ad slot: picks the largest format that fits (the tag letters
 * of BannerAdRunnable), loads it, and on failure hands over to the Huawei banner (fallback).
 */
public final class AdmobBannerRequest implements Runnable {
    public final ActivityRoot activity;
    public final BannerAdRunnable fallback;

    public AdmobBannerRequest(ActivityRoot activity) {
        this.activity = activity;
        this.fallback = new BannerAdRunnable(activity);
    }

    /** { size index, width dp, height dp, 1 = beside the content / 0 = below it }, or null. */
    public static int[] pickSize(ActivityRoot activity, LinearLayout main, String tag) {
        final DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        final int w = (int) (main.getMeasuredWidth() / dm.density);
        final int h = (int) (main.getMeasuredHeight() / dm.density);
        int w1 = w / 2, h1 = h / 2;
        final android.view.View content = activity.findViewById(R.id.content_container);
        if (content != null && content.getTag() instanceof String) {
            final String[] wh = ((String) content.getTag()).split("\\|");
            w1 = Integer.parseInt(wh[0]);
            h1 = Integer.parseInt(wh[1]);
        }
        if (tag.contains("H")) {
            if (w - w1 - 16 >= 300 && h - 16 >= 250) return new int[]{2, 300, 250, 1};
            if (w - w1 - 16 >= 320 && h - 16 >= 50) return new int[]{0, 320, 50, 1};
        }
        if (tag.contains("V")) {
            if (w - 16 >= 728 && h - h1 - 16 >= 90) return new int[]{1, 728, 90, 0};
            if (w - 16 >= 300 && h - h1 - 16 >= 250) return new int[]{2, 300, 250, 0};
            if (w - 16 >= 320 && h - h1 - 16 >= 50) return new int[]{0, 320, 50, 0};
            if (w - 16 >= 320 && h - 216 >= 50) return new int[]{0, 320, 50, 0};
        }
        return null;
    }

    @Override
    public final void run() {
        final LinearLayout main = activity.findViewById(R.id.main_container);
        final FrameLayout slot = activity.findViewById(R.id.ad_container);
        if (main == null || slot == null)
            return;
        try {
            final int[] size = pickSize(activity, main, (String) slot.getTag());
            if (size == null) {
                fallback.run();
                return;
            }
            main.setOrientation(size[3] == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            final String format = ActivityRoot.adTypes[size[0]];
            final float density = activity.getResources().getDisplayMetrics().density;
            final int margin = (int) (8 * density);
            final AdView adView = new AdView(activity);
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (size[1] * density), (int) (size[2] * density));
            lp.gravity = size[3] == 1 ? Gravity.CENTER : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.setMargins(margin, margin, margin, margin);
            adView.setLayoutParams(lp);
            adView.setAdUnitId(Objects.requireNonNull(activity.adUnits.get("admob_" + format)));
            adView.setAdSize(size[0] == 2 ? AdSize.MEDIUM_RECTANGLE : size[0] == 1 ? AdSize.LEADERBOARD : AdSize.BANNER);
            activity.pendingAdAction = this;
            adView.setAdListener(new AdmobBannerListener(this, adView, 30, format));
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
            activity.pendingAdAction = null;
            fallback.run();
        }
    }
}
