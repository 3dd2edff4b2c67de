package com.appbrain.ads;

import android.app.Activity;
import android.view.View;

import com.appbrain.util.AndroidUtil;

/**
 * Opens the ad list view when clicked.
 */
public final class AdListClickListener implements View.OnClickListener {
  public final Activity activity;
  public final AdListListener listener;

  public AdListClickListener(Activity activity, AdListListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  /**
   * Each click hands a new AdListViewOpener to AndroidUtil.execute.
   */
  @Override
  public void onClick(View v) {
    // Have the ad view open the ad list.
    AndroidUtil.execute(new AdListViewOpener(activity, listener));
  }
}
