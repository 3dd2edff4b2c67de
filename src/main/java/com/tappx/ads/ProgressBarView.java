/*
 * A view whose background is a ProgressDrawable stored in progressState. setProgress writes the
 * value into that drawable and invalidates it, so the bar redraws at its new length.
 */
package com.tappx.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * Thin progress bar, 5dp high, aligned to the bottom, left and right edges of the view with the
 * given id.
 */
public final class ProgressBarView extends View {

  public final ProgressState progressState = new ProgressState();

  public ProgressBarView(Activity activity, int id) {
    super(activity);

    int idSeed = ViewIds.seed;
    this.setId(View.generateViewId());
    ProgressDrawable drawable = new ProgressDrawable();
    this.progressState.payload = drawable;
    this.setBackground(drawable);

    // The height converts 5 dp to pixels, rounded to the nearest pixel. For example, at density
    // 2.75 this gives 5*2.75+0.5 = 14.25, which becomes 14 px.
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, (int) (5 * activity.getResources().getDisplayMetrics().density + 0.5f));
    // These alignment rules only apply when the parent is a RelativeLayout that also contains the
    // view with this id.
    params.addRule(RelativeLayout.ALIGN_BOTTOM, id);
    params.addRule(RelativeLayout.ALIGN_RIGHT, id);
    params.addRule(RelativeLayout.ALIGN_LEFT, id);
    this.setLayoutParams(params);
  }

  public void setProgress(float progress) {
    ProgressDrawable drawable = (ProgressDrawable) this.progressState.payload;
    drawable.progress = progress;
    drawable.invalidateSelf();
  }
}
