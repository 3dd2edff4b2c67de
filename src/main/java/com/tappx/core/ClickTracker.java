/*
 * Turns a touch down followed by a touch up into one call of the owner's listener, without
 * consuming touch events.
 */
package com.tappx.core;

import android.view.MotionEvent;
import android.view.View;

public final class ClickTracker implements View.OnTouchListener {
   public boolean pressed;
   public final CompanionWebView owner;

   public ClickTracker(CompanionWebView owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch (event.getAction()) {
         // ACTION_DOWN arms the press, and ACTION_UP fires only if the press is armed, then
         // disarms it, so a stray up does nothing.
         case 0:
            this.pressed = true;
            break;
         case 1:
            if (this.pressed) {
               this.pressed = false;
               TrackingAction listener = this.owner.listener;
               if (listener != null) {
                  listener.run();
               }
            }
            break;
         default:
            break;
      }

      // Returning false leaves the event to the view's normal handling.
      return false;
   }
}
