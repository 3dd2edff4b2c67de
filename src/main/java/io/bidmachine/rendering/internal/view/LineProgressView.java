/*
 * Horizontal progress bar drawn as two lines across the content width: a full-width track in
 * lineBackgroundColor and, over it, a line in lineColor whose length follows percent.
 * updateProgress stores the percent and asks for a redraw, applyStyle sets both colors, and
 * onMeasure sets the stroke to the view's height.
 */
package io.bidmachine.rendering.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import io.bidmachine.rendering.internal.Colors;
import io.bidmachine.rendering.internal.ProgressTracker;
import io.bidmachine.rendering.internal.StyleableView;
import io.bidmachine.rendering.model.TextStyle;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class LineProgressView extends View implements StyleableView, ProgressTracker {
    @NotNull
    @VisibleForTesting
    public final Paint linePaint = new Paint(1);
    @VisibleForTesting
    public int lineBackgroundColor;
    @VisibleForTesting
    public int lineColor;
    @VisibleForTesting
    public float percent;

    public LineProgressView(Context context) {
        super(context);
        HashMap colors = Colors.namedColors;
        lineColor = 0xB4FFFFFF;
    }

    @Override
    public final void applyStyle(@NotNull TextStyle textStyle) {
        if (textStyle.backgroundColor != null) {
            lineBackgroundColor = textStyle.backgroundColor.intValue();
        }
        if (textStyle.borderColor != null) {
            lineColor = textStyle.borderColor.intValue();
        }
    }

    @Override
    public final void updateProgress(long currentTime, long duration, float percent) {
        // Only percent is used, read by onDraw as 0 to 100; currentTime and duration are ignored.
        this.percent = percent;
        // postInvalidate lets this be called from a thread other than the UI thread.
        postInvalidate();
    }

    public final int getLineBackgroundColor() {
        return lineBackgroundColor;
    }

    public final int getLineColor() {
        return lineColor;
    }

    @NotNull
    public final Paint getLinePaint() {
        return linePaint;
    }

    public final float getPercent() {
        return percent;
    }

    @Override
    public final void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Vertical center of the measured height, shifted down by the top padding.
        float height = getMeasuredHeight() / 2f + getPaddingTop();

        linePaint.setColor(lineBackgroundColor);
        canvas.drawLine(
                getPaddingLeft(),
                height,
                getPaddingLeft() + width,
                height,
                linePaint
        );

        // Drawn after the track so the progress line covers it; with width 200 and percent 25 it
        // ends 50 px right of the left padding.
        linePaint.setColor(lineColor);
        canvas.drawLine(
                getPaddingLeft(),
                height,
                getPaddingLeft() + width * percent / 100,
                height,
                linePaint
        );
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float height = getMeasuredHeight();
        // A stroke as thick as the whole measured height makes each line fill the view vertically.
        linePaint.setStrokeWidth(height);
    }

    public final void setLineBackgroundColor(int lineBackgroundColor) {
        this.lineBackgroundColor = lineBackgroundColor;
    }

    public final void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public final void setPercent(float percent) {
        this.percent = percent;
    }
}
