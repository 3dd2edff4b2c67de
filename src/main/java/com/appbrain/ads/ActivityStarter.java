/*
 * Runnable that tries ActivityLauncher.launch with the stored activity and bundle, and falls back
 * to AppBrainActivity.start.
 */
package com.appbrain.ads;

import android.app.Activity;
import android.os.Bundle;

import com.appbrain.AppBrainActivity;
import com.appbrain.util.AndroidUtil;

/**
 * Starts an AppBrainActivity unless the launcher already handled the bundle.
 */
public final class ActivityStarter implements Runnable {
  public final Activity activity;
  public final Bundle bundle;

  public ActivityStarter(Activity activity, Bundle bundle) {
    this.activity = activity;
    this.bundle = bundle;
  }

  @Override
  public void run() {
    // When checkActivity returns true, the || short-circuits, so launch is skipped and
    // AppBrainActivity starts directly.
    if (AndroidUtil.checkActivity(activity) || !ActivityLauncher.launch(activity, bundle)) {
      AppBrainActivity.start(activity, bundle);
    }
  }
}
