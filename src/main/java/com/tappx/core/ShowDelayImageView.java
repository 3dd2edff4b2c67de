/*
 * ImageView with a rounded solid background and timed visibility. Setting a positive show delay
 * hides the view and stores the threshold. isVisibleAt, called with the current time, shows the
 * view once that threshold passes and hides it again after a positive hide threshold. Subclasses
 * decide how a colour is applied.
 */
package com.tappx.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.widget.ImageView;

public abstract class ShowDelayImageView extends ImageView {
   public final GradientDrawable background;
   public long showDelayMillis;
   public long hideDelayMillis;

   public ShowDelayImageView(Context context) {
      super(context);
      // mutate keeps colour and radius changes local to this drawable.
      this.background = (GradientDrawable) (new GradientDrawable()).mutate();
      this.background.setColor(-9868951);
      this.setBackground(this.background);
   }

   public abstract void setColor(int color);

   public void setHideDelay(long hideDelayMillis) {
      this.hideDelayMillis = hideDelayMillis;
   }

   @Override
   public final void onLayout(boolean changed, int l, int t, int r, int b) {
      super.onLayout(changed, l, t, r, b);
      if (changed) {
         // The 4dp radius is converted to pixels only when the layout changed.
         float cornerRadius = AndroidUtils.dpToPx(4.0F, this.getContext());
         this.background.setCornerRadius(cornerRadius);
      }

   }

   // Returns true while the show delay has not yet passed.
   public final boolean isVisibleAt(long currentTimeMillis) {
      // Without a positive show delay there is nothing to wait for, so it returns false and leaves
      // visibility alone.
      if (this.showDelayMillis <= 0L) {
         return false;
      }

      // With show 1000 and hide 5000: time 500 returns true, 2000 shows the view and returns
      // false, and 6000 hides it and returns false. A hide value of 0 or less disables hiding.
      if (this.hideDelayMillis <= 0L || currentTimeMillis <= this.hideDelayMillis) {
         if (currentTimeMillis > this.showDelayMillis) {
            this.setVisible(true);
            return false;
         }

         return true;
      }

      this.setVisible(false);
      return false;
   }

   public void setShowDelayInMillis(long showDelayMillis) {
      // Zero or negative delays are ignored, which keeps the previous delay and the current
      // visibility.
      if (showDelayMillis <= 0L) {
         return;
      }

      this.setVisible(false);
      this.showDelayMillis = showDelayMillis;
   }

   public void setHexColor(String hexColor) {
      if (hexColor != null) {
         // A colour string that fails to parse is ignored and setColor is not called.
         try {
            this.setColor(Color.parseColor(hexColor));
         } catch (Exception e) {
         }
      }

   }

   public void setVisible(boolean visible) {
      // 0 is View.VISIBLE and 8 is View.GONE, so a hidden view also gives up its layout space.
      int visibility = visible ? 0 : 8;
      this.setVisibility(visibility);
   }

   private long getCurrentTime() {
      return SystemClock.elapsedRealtime();
   }
}
