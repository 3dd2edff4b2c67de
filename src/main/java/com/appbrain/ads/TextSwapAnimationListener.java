/*
 * When the animation ends, the text view is given the new text and removed from the layout; start
 * and repeat events are ignored.
 */
package com.appbrain.ads;

import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Swaps out the text when the animation is finished.
 */

public final class TextSwapAnimationListener implements Animation.AnimationListener {
  public final TextView textView;
  public final String text;
  public final RelativeLayout layout;

  public TextSwapAnimationListener(TextView textView, String text,
      RelativeLayout layout) {
    this.textView = textView;
    this.text = text;
    this.layout = layout;
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    textView.setText(text);
    layout.removeView(textView);
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }
}
