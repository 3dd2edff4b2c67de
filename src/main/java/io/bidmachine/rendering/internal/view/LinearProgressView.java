/*
 * Draws a horizontal progress bar as two lines across the padded width: a full-width line in
 * lineBackgroundColor and, over it, a line covering percent of the width in lineColor. onMeasure
 * sets the stroke to the measured height, so both lines fill the view vertically.
 * onProgressChanged stores the new percent and requests a redraw.
 */
package io.bidmachine.rendering.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import io.bidmachine.rendering.internal.ColorUtils;
import io.bidmachine.rendering.internal.ProgressObserver;
import io.bidmachine.rendering.internal.Styleable;
import io.bidmachine.rendering.model.Appearance;

import java.util.HashMap;

public final class LinearProgressView extends View implements Styleable, ProgressObserver {

    public final Paint linePaint = new Paint(1);

    /**
     * Defaults to 0, a fully transparent colour, so only the progress line shows until a style or
     * setter changes it.
     */
    public int lineBackgroundColor;
    public int lineColor;

    public float percent;

    public LinearProgressView(Context context) {
        super(context);
        // Reading the field makes sure ColorUtils is initialised.
        HashMap colors = ColorUtils.colorMap;
        this.lineColor = 0xB4FFFFFF;
    }

    public static void getLineBackgroundColor$annotations() {
    }

    public static void getLineColor$annotations() {
    }

    public static void getLinePaint$annotations() {
    }

    public static void getPercent$annotations() {
    }

    /**
     * Only non-null colours change, and no redraw is requested, so new colours appear on the next
     * draw.
     */
    @Override
    public final void applyStyle(Appearance appearance) {
        appearance.getClass();
        Number number = appearance.backgroundColor;
        if (number != null) {
            this.lineBackgroundColor = Integer.valueOf(number.intValue()).intValue();
        }
        Number number2 = appearance.color;
        if (number2 != null) {
            this.lineColor = Integer.valueOf(number2.intValue()).intValue();
        }
    }

    public final int getLineBackgroundColor() {
        return this.lineBackgroundColor;
    }

    public final int getLineColor() {
        return this.lineColor;
    }

    public final Paint getLinePaint() {
        return this.linePaint;
    }

    public final float getPercent() {
        return this.percent;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        float width = (float) ((getWidth() - getPaddingLeft()) - getPaddingRight());
        // The line is centred on half the measured height, shifted down by the top padding.
        float measuredHeight = (((float) getMeasuredHeight()) / ((float) 2)) + ((float) getPaddingTop());
        this.linePaint.setColor(this.lineBackgroundColor);
        canvas.drawLine((float) getPaddingLeft(), measuredHeight, ((float) getPaddingLeft()) + width, measuredHeight, this.linePaint);
        this.linePaint.setColor(this.lineColor);
        // The progress length scales with percent: a 300 px wide bar at 40 percent draws 120 px.
        // Values outside 0 to 100 are drawn as given.
        canvas.drawLine((float) getPaddingLeft(), measuredHeight, ((float) getPaddingLeft()) + ((this.percent * width) / 100.0f), measuredHeight, this.linePaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.linePaint.setStrokeWidth((float) getMeasuredHeight());
    }

    public final void setLineBackgroundColor(int color) {
        this.lineBackgroundColor = color;
    }

    public final void setLineColor(int color) {
        this.lineColor = color;
    }

    /**
     * Does not invalidate, so the new value shows only on the next draw.
     */
    public final void setPercent(float percent) {
        this.percent = percent;
    }

    @Override
    public final void onProgressChanged(long current, long total, float percent) {
        // Only percent is used; current and total are ignored. postInvalidate lets this be called
        // off the UI thread.
        this.percent = percent;
        postInvalidate();
    }
}
