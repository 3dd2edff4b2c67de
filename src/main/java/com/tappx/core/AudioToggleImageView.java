/*
 * Image view that shows an on or off drawable according to the audio flag and tints both drawables
 * with one color.
 */
package com.tappx.core;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class AudioToggleImageView extends ShowDelayImageView {
  public Drawable onDrawable;
  public Drawable offDrawable;
  public ClickListener listener;
  public boolean audioEnabled;

  public AudioToggleImageView(Context context) {
    super(context);
  }

  public void setAudioEnabled(boolean value) {
    this.audioEnabled = value;
    if (value) {
      setImageDrawable(onDrawable);
    } else {
      setImageDrawable(offDrawable);
    }
  }

  /**
   * Both drawables must be set before this call, because a null one throws NullPointerException.
   * SRC_IN keeps each drawable's shape and replaces its color.
   */
  @Override
  public void setColor(int color) {
    onDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    offDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
  }

  public void setListener(ClickListener value) {
    listener = value;
  }
}
