/*
 * Holds an index, bounds and a view list exactly as given. The fields are final, but the Rect and
 * the list stay mutable.
 */
package com.tappx.core;

import android.graphics.Rect;

import java.util.ArrayList;

public final class LayoutSnapshot {
   public final int index;
   public final Rect bounds;
   public final ArrayList views;

   public LayoutSnapshot(int index, Rect bounds, ArrayList views) {
      this.index = index;
      this.bounds = bounds;
      this.views = views;
   }
}
