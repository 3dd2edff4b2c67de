/*
 * Circular countdown drawn on a canvas: a filled background circle, a stroked arc whose sweep
 * follows progressPercent, and remainingSeconds as centered text. updateLayoutBounds turns the
 * view size, padding and stroke width into the arc bounds, center and text size, and runs after
 * construction, style changes and size changes. scheduleUpdate keeps a single ScheduledTask queued
 * through the shared task manager only while started is set and finished is not, and
 * cancelPendingTask clears it.
 */
package io.bidmachine.rendering.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.View;

import io.bidmachine.rendering.internal.Colors;
import io.bidmachine.rendering.internal.StyleableView;
import io.bidmachine.rendering.internal.controller.ScheduledTask;
import io.bidmachine.rendering.model.TextStyle;
import io.bidmachine.util.DeviceUtils;
import io.bidmachine.util.TaskManagerProvider;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CountdownView extends View implements StyleableView {

    @NotNull
    public final Paint backgroundArcPaint;
    @NotNull
    public final Paint mainArcPaint;
    @NotNull
    public final Paint textPaint;
    /**
     * Passed to the task manager as the delay in milliseconds before each scheduled update.
     */
    public final byte updateDelayMs = 16; // delay between timer updates
    @NotNull
    public final RectF arcBounds = new RectF();
    @NotNull
    public final RectF mainArcBounds = new RectF();
    @NotNull
    public final CountdownTimer timer = new CountdownTimer();
    /**
     * scheduleUpdate queues work only while started is true and finished is false.
     */
    @NotNull
    public final AtomicBoolean finished = new AtomicBoolean(false);
    @NotNull
    public final AtomicBoolean started = new AtomicBoolean(false);
    public float progressPercent = 100f; // in percent
    public final byte sweepDirection = -1; // counter-clockwise
    public float centerX;
    public float centerY;
    @Nullable
    public ScheduledTask pendingTask;
    /**
     * While 0, onDraw draws nothing at all.
     */
    public int remainingSeconds;
    public float strokeWidth;
    @Nullable
    public CountdownListener listener;

    public CountdownView(Context context) {
        super(context);
        backgroundArcPaint = new Paint(1);
        HashMap colors = Colors.namedColors;
        backgroundArcPaint.setColor(0x52000000);
        backgroundArcPaint.setStyle(Paint.Style.FILL);
        mainArcPaint = new Paint(1);
        mainArcPaint.setColor(0xB4FFFFFF);
        mainArcPaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint(1);
        textPaint.setColor(0xB4FFFFFF);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        centerX = DeviceUtils.dpToPx(54, context);
        centerY = DeviceUtils.dpToPx(54, context);
        strokeWidth = DeviceUtils.dpToPx(3, context);
        mainArcPaint.setStrokeWidth(strokeWidth);
        // At construction the view has no size yet, so the bounds stay empty until onSizeChanged
        // runs this again.
        updateLayoutBounds();
    }

    @Override
    public final void applyStyle(@NotNull TextStyle textStyle) {
        // Each style field that is null keeps the current paint setting.
        if (textStyle.font != null) {
            Typeface font = Typeface.create(Typeface.DEFAULT, textStyle.font.style);
            textPaint.setTypeface(font);
        }
        if (textStyle.backgroundColor != null) {
            int color = textStyle.backgroundColor.intValue();
            backgroundArcPaint.setColor(color);
        }
        Context context = getContext();
        Number height = textStyle.borderWidth != null
                ? DeviceUtils.dpToPx(textStyle.borderWidth, context)
                : null;
        if (height != null) {
            // The pixel value is truncated to a whole number before use.
            strokeWidth = height.intValue();
            mainArcPaint.setStrokeWidth(strokeWidth);
        }
        if (textStyle.borderColor != null) {
            int color = textStyle.borderColor.intValue();
            mainArcPaint.setColor(color);
        }
        // The stroke width sets the arc inset and the text size, so the bounds are recomputed.
        updateLayoutBounds();
    }

    public final void updateLayoutBounds() {
        // Example: a 120x100 view with no padding and a 3 px stroke gives size 100, arcBounds
        // (10,0,110,100), center (60,50), mainArcBounds inset by 1.5 so the stroke stays inside
        // arcBounds, and text size (100 - 6) * 0.70710677 * 0.9, about 59.8.
        int size = Math.min(
                getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float f = 2;
        // The square is centered in the full view, so padding only shrinks it and unequal padding
        // does not shift it.
        float padding_l = (getWidth() - size) / f;
        float padding_t = (getHeight() - size) / f;
        arcBounds.set(padding_l, padding_t, padding_l + size, padding_t + size);
        centerX = arcBounds.centerX();
        centerY = arcBounds.centerY();
        float half_w = strokeWidth / f;
        mainArcBounds.set(arcBounds.left + half_w, arcBounds.top + half_w,
                arcBounds.right - half_w, arcBounds.bottom - half_w);
        float w = arcBounds.width() - f * strokeWidth;
        textPaint.setTextSize(w * 0.70710677f * 0.9f);
    }

    public final void cancelPendingTask() {
        timer.running = false;
        if (pendingTask != null) {
            TaskManagerProvider.taskManager.cancel(pendingTask, true);
        }
        pendingTask = null;
    }

    public final void scheduleUpdate() {
        // Cancelling first keeps at most one pending task from this view.
        cancelPendingTask();
        if (!started.get() || finished.get()) {
            return;
        }
        timer.running = true;
        timer.lastTickTime = SystemClock.elapsedRealtime();
        // The task gets this view and the code 24; the 16 ms delay comes from updateDelayMs.
        pendingTask = new ScheduledTask(this, (byte) 24);
        TaskManagerProvider.taskManager.schedule(updateDelayMs, pendingTask);
    }

    @Nullable()
    public final CountdownListener getListener() {
        return listener;
    }

    public final void setListener(@Nullable CountdownListener listener) {
        this.listener = listener;
    }

    @NotNull
    public final Paint getTextPaint$bidmachine_android_sdk_bb_3_8_0() {
        return textPaint;
    }

    @NotNull
    public final Paint getBackgroundArcPaint$bidmachine_android_sdk_bb_3_8_0() {
        return backgroundArcPaint;
    }

    @NotNull
    public final Paint getMainArcPaint$bidmachine_android_sdk_bb_3_8_0() {
        return mainArcPaint;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayoutBounds();
    }

    @Override
    public final void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);

        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (remainingSeconds == 0) {
            return;
        }
        // Example: progressPercent 75 gives 360 - 270 = 90, drawn as -90 degrees from the top
        // (270), counter-clockwise; 100 draws no arc and 0 a full ring.
        float sweepAngle = 360f - (progressPercent * 360 * 0.01f);
        canvas.drawArc(arcBounds, 0.0F, 360f, false, backgroundArcPaint);
        canvas.drawArc(mainArcBounds,
                270.0F,
                sweepAngle * sweepDirection,
                false,
                mainArcPaint);
        String text = String.valueOf(remainingSeconds);
        // Subtracting half of ascent + descent, a sum usually below 0, moves the baseline down so
        // the digits sit centered on centerY.
        canvas.drawText(text, centerX, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    public final void setDurationMs(long durationMs) {
        // Resets elapsed time and the tick reference but schedules nothing; scheduleUpdate starts
        // the updates.
        timer.durationMs = durationMs;
        timer.elapsedMs = 0L;
        timer.lastTickTime = SystemClock.elapsedRealtime();
    }
}
