/*
 * Measures the default display once, at construction, as the ratio of its long side to its short
 * side and as its area in dp.
 */
package com.tappx.ads;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

public final class ScreenMetrics {

    public final double aspectRatio;
    public final int screenAreaDp;

    public ScreenMetrics(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        float scale = context.getResources().getDisplayMetrics().density;

        // A zero or negative density falls back to 1, so the dp area is never divided by zero.
        if (scale <= 0) {
            scale = 1;
        }

        int maxSide = Math.max(width, height);
        int minSide = Math.min(width, height);

        // For example, 1920x1080 at density 3 gives a ratio of about 1.78 and an area of 640 × 360
        // = 230400 dp.
        aspectRatio  = maxSide / (double) minSide;
        screenAreaDp = (int) ((maxSide / scale) * (minSide / scale));
    }

}
