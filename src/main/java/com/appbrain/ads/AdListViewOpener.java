/*
 * Runnable, posted by AdListClickListener through AndroidUtil.execute, that asks the shared
 * AdCache, created on first use, for the ad-list placement and routes the result to an
 * AppListCallback bound to the activity and listener.
 */
package com.appbrain.ads;

import android.app.Activity;

import com.appbrain.promo.AdPlacement;

/**
 * Requests the ad list view for the given activity.
 */
public final class AdListViewOpener implements Runnable {
  public final Activity activity;
  public final AdListListener listener;

  public AdListViewOpener(Activity activity, AdListListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public void run() {
    AdCache cache = AdCache.instance;
    if (cache == null) {
    	cache = new AdCache();
      AdCache.instance = cache;
    }
    cache.request(AdPlacement.ADLIST_LISTVIEW,
        null,
        "listview",
        new AppListCallback(activity, listener));
  }
}
