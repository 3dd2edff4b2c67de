/*
 * Animation listener that, when an animation ends, shows the new text and ten seconds later starts
 * a TextFadeTask carrying the secondary text.
 */
package com.appbrain.ads;

import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.tracking.ViewTracker;

public final class FadeAnimationListener implements Animation.AnimationListener {
  public final TextView textView;
  public final String text;
  public final ViewTracker listener;
  public final String secondaryText;
  public final RelativeLayout container;

  public FadeAnimationListener(
      TextView textView,
      String text,
      ViewTracker listener,
      String secondaryText,
      RelativeLayout container) {
    this.textView = textView;
    this.text = text;
    this.listener = listener;
    this.secondaryText = secondaryText;
    this.container = container;
  }

  @Override
  public void onAnimationEnd(Animation animation) {
    textView.setText(text);
    // The 10000 ms delay is measured from the end of the animation, and posting on the view runs
    // the task on its UI thread.
    textView.postDelayed(
        new TextFadeTask(listener, textView, secondaryText, container), 10000);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
  }
}
