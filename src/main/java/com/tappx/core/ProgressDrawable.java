/*
 * Drawable that paints a horizontal progress bar. It fills the whole bounds with a
 * half-transparent white track, then overlays a blue rectangle from the left edge out to a point
 * set by progress.
 */
package com.tappx.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class ProgressDrawable extends Drawable {
    public final Paint trackPaint = new Paint();
    public final Paint progressPaint;
    /**
     * Fraction from 0 to 1: with bounds 0 to 200 and progress 0.5, the fill ends at x = 100.
     */
    public float progress;

    public ProgressDrawable() {
        trackPaint.setColor(Color.WHITE);
        // An alpha of 128 out of 255 lets about half of what is underneath show through the track.
        trackPaint.setAlpha(128);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);

        progressPaint = new Paint();
        progressPaint.setColor(0xFF42ADF5);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), trackPaint);

        // The end point scales the right edge, not the width, so for a left edge of 0 this equals
        // width times progress.
        float progressWidth = getBounds().right * progress;
        canvas.drawRect(getBounds().left, getBounds().top, progressWidth, getBounds().bottom, progressPaint);
    }

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
