/*
 * Thin progress bar that sits on the bottom edge of the view with the given id and spans that
 * view's left and right edges. The drawable is kept in the RewardedAdListener's target field so
 * setProgress can update and invalidate it, which requires target to still hold the
 * ProgressDrawable.
 */
package com.tappx.core;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A custom view to draw a progress bar based on state
 */
public final class ProgressBarView extends View {

	public final RewardedAdListener progressState;

	public ProgressBarView(Activity context, int videoId) {
		super(context);
		progressState = new RewardedAdListener();

		setId(View.generateViewId());
		final ProgressDrawable progressDrawable  = new ProgressDrawable();
		progressState.target = progressDrawable;
		setBackground(progressDrawable);

		float density = context.getResources().getDisplayMetrics().density;
		int heightInDp = 5;
		// 5 dp rounded to pixels: at density 2.0 this is (int)(10 + 0.5) = 10 px, and at 1.5 it is
		// (int)(7.5 + 0.5) = 8 px.
		int heightInPx = (int) (heightInDp * density + 0.5f);

		RelativeLayout.LayoutParams progressBarViewLayout = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, heightInPx);
		progressBarViewLayout.addRule(RelativeLayout.ALIGN_BOTTOM, videoId);
		progressBarViewLayout.addRule(RelativeLayout.ALIGN_RIGHT, videoId);
		progressBarViewLayout.addRule(RelativeLayout.ALIGN_LEFT, videoId);
		setLayoutParams(progressBarViewLayout);
	}

	public void setProgress(float progress) {
		ProgressDrawable drawable = (ProgressDrawable) progressState.target;
		drawable.progress = progress;
		drawable.invalidateSelf();
	}

}
