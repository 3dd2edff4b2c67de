/*
 * Draws a ring made of a filled background circle, an arc whose sweep shrinks as percent grows,
 * and the integer value as centred text. updateGeometry derives the square bounds, the arc
 * rectangle and the text size from the view size and stroke width; it runs at construction, on
 * every size change and after applyStyle, and onDraw only reads its results. startAnimation
 * records a start time in animationState and schedules one ControllerTask on the shared
 * TaskManager, which cancelAnimation cancels.
 */
package io.bidmachine.rendering.internal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.View;

import io.bidmachine.rendering.internal.ColorUtils;
import io.bidmachine.rendering.internal.Styleable;
import io.bidmachine.rendering.internal.controller.ControllerTask;
import io.bidmachine.rendering.model.Appearance;
import io.bidmachine.rendering.model.Font;
import io.bidmachine.util.DisplayUtils;
import io.bidmachine.util.TaskManagers;
import io.bidmachine.util.taskmanager.TaskManager;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CircularProgressView extends View implements Styleable {

    public final Paint backgroundPaint;
    public final Paint mainArcPaint;
    public final Paint textPaint;

    public final byte frameDelay;
    public final RectF bounds;
    public final RectF arcBounds;
    public final AnimationState animationState;

    public final AtomicBoolean isStopped;
    public final AtomicBoolean isAttached;

    public float centerX;
    public float centerY;
    public float strokeWidth;

    public ProgressListener listener;

    public float percent;
    public final byte direction;

    public ControllerTask pendingTask;

    // Number drawn in the middle of the circle; nothing is drawn while it is 0.
    public int value;

    public CircularProgressView(Context context) {
        super(context);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG; the colours are translucent black for the background
        // and translucent white for the arc and text.
        Paint paint = new Paint(1);
        // Reading the field makes sure ColorUtils is initialised.
        HashMap colors = ColorUtils.colorMap;
        paint.setColor(0x52000000);
        paint.setStyle(Paint.Style.FILL);
        this.backgroundPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setColor(0xB4FFFFFF);
        paint2.setStyle(Paint.Style.STROKE);
        this.mainArcPaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setColor(0xB4FFFFFF);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setAntiAlias(true);
        paint3.setTextAlign(Paint.Align.CENTER);
        paint3.setTypeface(Typeface.create(Typeface.DEFAULT, 0));
        this.textPaint = paint3;
        this.frameDelay = 16;
        this.bounds = new RectF();
        this.arcBounds = new RectF();
        this.animationState = new AnimationState();
        this.isStopped = new AtomicBoolean(false);
        this.isAttached = new AtomicBoolean(false);
        this.percent = 100.0f;
        this.direction = (byte) -1;
        // 1 is View.LAYER_TYPE_SOFTWARE, so this view draws into a software layer.
        setLayerType(1, null);
        this.centerX = DisplayUtils.dpToPx(54.0f, context);
        this.centerY = DisplayUtils.dpToPx(54.0f, context);
        float stroke = DisplayUtils.dpToPx(3.0f, context);
        this.strokeWidth = stroke;
        paint2.setStrokeWidth(stroke);
        // The view has no size yet, so the bounds collapse to zero here; onSizeChanged recomputes
        // them once the view is laid out.
        updateGeometry();
    }

    public final void cancelAnimation() {
        this.animationState.running = false;
        ControllerTask task = this.pendingTask;
        if (task != null) {
            TaskManager taskManager = TaskManagers.shared;
            taskManager.getClass();
            // The task is cancelled and its reference dropped, so a later startAnimation does not
            // leave two tasks pending.
            taskManager.cancel(task, true);
        }
        this.pendingTask = null;
    }

    public final Paint getBackgroundArcPaint$bidmachine_android_sdk_bb_3_8_0() {
        return this.backgroundPaint;
    }

    public final Paint getMainArcPaint$bidmachine_android_sdk_bb_3_8_0() {
        return this.mainArcPaint;
    }

    public final Paint getTextPaint$bidmachine_android_sdk_bb_3_8_0() {
        return this.textPaint;
    }

    public final void startAnimation() {
        // Cancelling first keeps at most one scheduled task; the check then leaves the animation
        // stopped unless the view is attached and not stopped.
        cancelAnimation();
        if (!this.isAttached.get() || this.isStopped.get()) {
            return;
        }
        AnimationState state = this.animationState;
        state.running = true;
        state.startTimeMs = SystemClock.elapsedRealtime();
        byte taskType = 24;
        ControllerTask task = new ControllerTask(this, taskType);
        this.pendingTask = task;
        long delay = this.frameDelay;
        TaskManagers.shared.schedule(delay, task);
    }

    public final void updateGeometry() {
        // The square's side is the smaller inner size, centred using the full width and height.
        // Example: a 200 x 120 view with no padding gives min 120 and bounds from 40,0 to 160,120.
        int min = Math.min((getWidth() - getPaddingLeft()) - getPaddingRight(), (getHeight() - getPaddingTop()) - getPaddingBottom());
        float width = ((float) (getWidth() - min)) / ((float) 2);
        float height = ((float) (getHeight() - min)) / ((float) 2);
        RectF rect = this.bounds;
        rect.set(width, height, width + ((float) min), height + ((float) min));
        this.centerX = rect.centerX();
        this.centerY = rect.centerY();
        // Insetting by half the stroke keeps the stroke, which is centred on the path, inside
        // bounds.
        this.arcBounds.set(rect.left + (0.5f * this.strokeWidth), rect.top + (0.5f * this.strokeWidth), rect.right - (0.5f * this.strokeWidth), rect.bottom - (0.5f * this.strokeWidth));
        // With bounds 120 wide and a 6 px stroke, the text size set below is (120 - 12) * 0.7071 *
        // 0.9, about 68.7.
        rect.getClass();
        // Text fits the square inscribed in the inner circle (side = diameter / sqrt(2)).
        this.textPaint.setTextSize(((rect.width() - (this.strokeWidth * 2.0f)) * 0.70710677f) * 0.9f);
    }

    /**
     * Only non-null attributes change the paints; geometry is recomputed at the end because the
     * stroke width affects the arc inset and the text size.
     */
    @Override
    public final void applyStyle(Appearance appearance) {
        appearance.getClass();
        Font font = appearance.font;
        if (font != null) {
            Typeface create = Typeface.create(Typeface.DEFAULT, font.style);
            this.textPaint.setTypeface(create);
        }
        Number number = appearance.backgroundColor;
        if (number != null) {
            this.backgroundPaint.setColor(Integer.valueOf(number.intValue()).intValue());
        }
        Context context = getContext();
        context.getClass();
        Float strokeDp = appearance.strokeWidth;
        Number strokePx = null;
        if (strokeDp != null) {
            strokePx = DisplayUtils.dpToPx(strokeDp.floatValue(), context);
        }
        if (strokePx != null) {
            // The pixel value is truncated to a whole pixel, so a conversion giving 4.5 sets a 4
            // px stroke.
            this.strokeWidth = strokePx.intValue();
            this.mainArcPaint.setStrokeWidth(this.strokeWidth);
        }
        Number number2 = appearance.color;
        if (number2 != null) {
            this.mainArcPaint.setColor(Integer.valueOf(number2.intValue()).intValue());
        }
        updateGeometry();
    }

    public final ProgressListener getListener() {
        return this.listener;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        canvas.getClass();
        super.onDraw(canvas);
        if (getWidth() != 0 && getHeight() != 0 && this.value != 0) {
            float sign = (float) this.direction;
            // The sweep covers the unfinished part of the circle times direction: percent 25 gives
            // (360 - 90) * -1 = -270 degrees, and percent 100 gives an empty arc.
            float degrees = (360.0f - ((this.percent * 360.0f) * 0.01f)) * sign;
            canvas.drawArc(this.bounds, 0.0f, 360.0f, false, this.backgroundPaint);
            // In Android's angle convention, start angle 270 is the top of the circle, and a
            // negative sweep runs counter-clockwise.
            canvas.drawArc(this.arcBounds, 270.0f, degrees, false, this.mainArcPaint);
            String valueOf = String.valueOf(this.value);
            float x = this.centerX;
            float y = this.centerY;
            Paint paint = this.textPaint;
            float descent = paint.descent();
            // Subtracting half of ascent plus descent centres the glyphs vertically: with ascent
            // -30 and descent 8, the baseline sits 11 px below centerY.
            canvas.drawText(valueOf, x, y - ((paint.ascent() + descent) / ((float) 2)), this.textPaint);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGeometry();
    }

    /**
     * Resets the progress timing without scheduling anything; startAnimation sets startTimeMs
     * again when it runs.
     */
    public final void setDurationMs(long durationMs) {
        AnimationState state = this.animationState;
        state.durationMs = durationMs;
        state.elapsedMs = 0;
        state.startTimeMs = SystemClock.elapsedRealtime();
    }

    public final void setListener(ProgressListener progressListener) {
        this.listener = progressListener;
    }
}
