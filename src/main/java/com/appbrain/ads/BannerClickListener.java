/*
 * Turns a banner tap into a full-screen ad launch and then notifies the banner's listener. The
 * session carries the banner's ad ID, analytics string and tracking code, uses the BANNER source
 * and sets ignoreIntShownTime.
 */
package com.appbrain.ads;

import android.view.View;

import com.appbrain.AdId;
import com.appbrain.AdOptions;
import com.appbrain.BannerListener;

/**
 * Handles banner click
 */
public final class BannerClickListener implements View.OnClickListener {
  public final AdId adId;
  public final int trackingCode;
  public final BannerViewFactory owner;

  public BannerClickListener(BannerViewFactory owner, AdId adId, int trackingCode) {
    this.adId = adId;
    this.trackingCode = trackingCode;
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    AdOptions options = new AdOptions();
    options.setAdId(adId);
    options.setAnalyticsString(owner.request.analyticsString);

    InterstitialSession session = new InterstitialSession(new AdSpec(options),
        com.appbrain.promo.AdSource.BANNER);
    session.trackingCode = trackingCode;
    session.ignoreIntShownTime = true;
    AdLauncher.show(com.appbrain.util.ActivityUtils.getActivity(owner.context), session);
    BannerListener listener = owner.request.listener;
    if (listener != null) {
      // Listener exceptions are caught and printed, so a failing callback cannot disturb click
      // handling after the ad has been launched.
      try {
        listener.onClick();
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }
}
