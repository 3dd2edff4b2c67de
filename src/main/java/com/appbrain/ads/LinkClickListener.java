/*
 * Handles a tap on a link inside a single-app banner. It opens the app's click URL through
 * LinkOpener with the link and app details, records the click when the app entry has tracking
 * enabled, and finally calls the banner's listener, catching and printing anything it throws.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.view.View;

import com.appbrain.BannerListener;

/**
 * Handles click on a link in the banner
 */
public final class LinkClickListener implements View.OnClickListener {
  public final String url;
  public final SingleAppBanner banner;

  public LinkClickListener(SingleAppBanner banner, String url) {
    this.url = url;
    this.banner = banner;
  }

  /**
   * Called when a link is clicked.
   */
  @Override
  public final void onClick(View v) {
    Activity activity = com.appbrain.util.ActivityUtils.getActivity(banner.context);

    // Open link
    AppEntry app = banner.app;
    String pkg = app.packageName;
    String badUrl = app.clickUrl;
    boolean tracking = app.trackClicks;
    String title = app.title;
    int sessionId = app.sessionId;
    LinkOpener.open(activity, badUrl, new ClickInfo(tracking,
      pkg, url, title, sessionId));
    // Tracking is recorded only when the app entry asks for it; the same flag is also passed
    // inside ClickInfo.
    if (tracking) {
      ClickTracker.instance.trackClick(pkg, url, title);
    }

    // Notify listener
    BannerListener listener = banner.request.listener;
    if (listener != null) {
      try {
        listener.onClick();
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }
}
