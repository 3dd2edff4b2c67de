package com.lanletra;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.MaxAdView;

import java.util.Objects;

/**
 * One AppLovin MAX banner request for the ad slot (adNetwork 2): the size rule of
 * AdmobBannerRequest; on failure the Huawei banner runs (onFailure).
 */
public final class AdLoadController implements Runnable {
    public final ActivityRoot activity;
    public final BannerAdRunnable onFailure;

    public AdLoadController(ActivityRoot activity) {
        this.activity = activity;
        this.onFailure = new BannerAdRunnable(activity);
    }

    @Override
    public final void run() {
        final LinearLayout main = activity.findViewById(R.id.main_container);
        final FrameLayout slot = activity.findViewById(R.id.ad_container);
        if (main == null || slot == null)
            return;
        try {
            final int[] size = AdmobBannerRequest.pickSize(activity, main, (String) slot.getTag());
            if (size == null) {
                onFailure.run();
                return;
            }
            main.setOrientation(size[3] == 1 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            final String format = ActivityRoot.adTypes[size[0]];
            final float density = activity.getResources().getDisplayMetrics().density;
            final int margin = (int) (8 * density);
            final MaxAdView adView = new MaxAdView(Objects.requireNonNull(activity.adUnits.get("applovin_" + format)),
                    size[0] == 2 ? MaxAdFormat.MREC : size[0] == 1 ? MaxAdFormat.LEADER : MaxAdFormat.BANNER, activity);
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) (size[1] * density), (int) (size[2] * density));
            lp.gravity = size[3] == 1 ? Gravity.CENTER : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.setMargins(margin, margin, margin, margin);
            adView.setLayoutParams(lp);
            activity.pendingAdAction = this;
            adView.setListener(new AdViewListener(this, adView, 30, format));
            adView.loadAd();
        } catch (Exception e) {
            e.printStackTrace();
            App.reportError(null, e);
            activity.pendingAdAction = null;
            onFailure.run();
        }
    }
}
