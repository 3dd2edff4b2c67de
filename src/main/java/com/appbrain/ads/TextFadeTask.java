/*
 * Runnable that fades a text view from fully opaque to transparent over 200 ms, then lets a
 * TextSwapAnimationListener act on the stored text and layout.
 */
package com.appbrain.ads;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appbrain.tracking.ViewTracker;

public final class TextFadeTask implements Runnable {
  public final TextView textView;
  public final String text;
  public final RelativeLayout layout;

  public TextFadeTask(
      ViewTracker vt, TextView textView, String text, RelativeLayout layout) {
    this.textView = textView;
    this.text = text;
    this.layout = layout;
  }

  @Override
  public void run() {
    // Alpha goes from 1.0 to 0.0, so the text is fully hidden when the listener runs.
    Animation anim = new AlphaAnimation(1.0f, 0.0f);
    anim.setDuration(200);
    anim.startNow();
    anim.setAnimationListener(new TextSwapAnimationListener(textView, text, layout));
    textView.startAnimation(anim);
  }
}
