/*
 * Forwards activity pause and resume events to the banner registrations recorded for that activity
 * in the shared registry map, and drops the activity's entry when it is destroyed. Created,
 * started, stopped and save-state events are ignored.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Receives lifecycle callbacks and pauses the banners accordingly.
 */
public final class ActivityLifecycleTracker implements
    Application.ActivityLifecycleCallbacks {

  public final ActivityLifecycleTracker2 registry;

  public ActivityLifecycleTracker(ActivityLifecycleTracker2 registry) {
    this.registry = registry;
  }

  @Override
  public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
  }

  @Override
  public final void onActivityDestroyed(Activity activity) {
    // Once the entry is gone, any later pause or resume for this activity finds no set and does
    // nothing.
    registry.activityBanners.remove(activity);
  }

  @Override
  public final void onActivityPaused(Activity activity) {
    Set<BannerRegistration> banners = registry.activityBanners.get(activity);
    // Loops over a copy, so a registration that changes the set from inside onPause cannot break
    // the loop. An activity with no entry gives an empty list.
    List<BannerRegistration> copy = (banners == null)
        ? Collections.<BannerRegistration>emptyList()
        : new ArrayList<BannerRegistration>(banners);
    for (BannerRegistration reg : copy) {
      reg.onPause();
    }
  }

  @Override
  public final void onActivityResumed(Activity activity) {
    Set<BannerRegistration> banners = registry.activityBanners.get(activity);
    // Takes the same snapshot as onActivityPaused, here to deliver onResume.
    List<BannerRegistration> copy = (banners == null)
        ? Collections.<BannerRegistration>emptyList()
        : new ArrayList<BannerRegistration>(banners);
    for (BannerRegistration reg : copy) {
      reg.onResume();
    }
  }

  @Override
  public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public final void onActivityStarted(Activity activity) {
  }

  @Override
  public final void onActivityStopped(Activity activity) {
  }
}
