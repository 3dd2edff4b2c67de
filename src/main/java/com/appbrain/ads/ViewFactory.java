package com.appbrain.ads;

import android.content.Context;
import android.view.View;

/**
 * Factory for instantiating views.
 */
public abstract class ViewFactory {
  /**
   * True only when built with the int constructor, whose value is otherwise ignored.
   */
  public final boolean hasLayoutId;
  /**
   * @param unused Just used to distinguish the constructor.
   */
  public ViewFactory(int unused) {
    this.hasLayoutId = true;
  }
  public ViewFactory() {
    this.hasLayoutId = false;
  }

  public abstract View createView(Context context, AppTileRequest r);
}
