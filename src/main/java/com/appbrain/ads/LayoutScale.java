package com.appbrain.ads;

/**
 * Scale factor for view sizes and font sizes of AppBrain layouts.
 */
public final class LayoutScale {

  /**
   * The current scale of the layout.
   */
  public final float scale;

  /**
   * Layouts multiply each base dp and text size by this; 1.0 keeps them.
   */
  public LayoutScale(float scale) {
    this.scale = scale;
  }
}
