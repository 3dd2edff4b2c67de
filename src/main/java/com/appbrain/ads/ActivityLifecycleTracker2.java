/*
 * Groups banner observers by the activity that hosts them so activity lifecycle events can reach
 * them. The first successful call creates the shared tracker and registers one
 * ActivityLifecycleTracker on the application. Later calls only add to the per-activity sets.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import com.appbrain.AppBrainBanner;
import com.appbrain.BannerObserver;
import com.appbrain.util.AndroidUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/** Tracks activity lifecycle for all banners currently on screen. */
public final class ActivityLifecycleTracker2 {

  public static ActivityLifecycleTracker2 instance;
  /**
   * Weak keys let an activity's entry vanish once the activity is collected. Values are HashSets,
   * so registering the same observer twice stores it once.
   */
  public final WeakHashMap activityBanners = new WeakHashMap();

  public static BannerRegistration registerBanner(AppBrainBanner banner,
      BannerObserver observer) {
    View view = banner;
    Activity activity;
    // Climbs parent views until a context resolves to an Activity; a view with no View parent ends
    // the search.
    for (;;) {
      activity = AndroidUtil.findActivity(view.getContext());
      ViewParent parent = view.getParent();
      if (activity != null) { break; }
      if (!(parent instanceof View)) {
        // Context not available, but also nothing more to search.
        Log.println(5, "AppBrain",
            "Activity not found from Context, couldn't register lifecycle listener. "
            + "Mediated ads may not work optimally.");
        return observer;
      }
      view = (View) parent;
    }
    if (instance == null) {
      instance = new ActivityLifecycleTracker2();
      activity.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(instance));
    }
    ActivityLifecycleTracker2 tracker = instance;
    // A destroyed activity gets no entry, but the observer is still returned.
    if (activity.isDestroyed()) {
      return observer;
    }
    Set banners = (Set) tracker.activityBanners.get(activity);
    if (banners == null) {
      banners = new HashSet();
      tracker.activityBanners.put(activity, banners);
    }
    banners.add(observer);
    return observer;
  }
}
