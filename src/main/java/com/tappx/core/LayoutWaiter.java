/*
 * Counts each target view that already has a size against the target's pending total, running the
 * callback and then clearing it when the total reaches zero.
 */
package com.tappx.core;

import android.view.View;

public final class LayoutWaiter implements Runnable {
   public final ViewGroupState target;

   public LayoutWaiter(ViewGroupState target) {
      this.target = target;
   }

   @Override
   public final void run() {
      for (View view : this.target.views) {
         // A view counts as unsized only when both its width and height are zero or less, and it
         // then waits for a pre-draw pass.
         if (view.getHeight() <= 0 && view.getWidth() <= 0) {
            view.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this, view));
         } else {
            ViewGroupState state = this.target;
            if (--state.pending == 0) {
               Runnable runnable = state.callback;
               if (runnable != null) {
                  runnable.run();
                  state.callback = null;
               }
            }
         }
      }
   }
}
